/*
 * Gathers unrelated helpers in one object that also acts as a fixed Palette. The focus helpers
 * work together: visitFocusAncestors climbs layout nodes from a focus target and passes each
 * FocusListenerNode it meets the state that findFocusState computes, stopping at the next other
 * focus target. The coroutine helpers resume an intercepted continuation and send any thrown error
 * to the completion before rethrowing it. runUiWork wraps runSafely, which reports success as a
 * Boolean and runs its finally callback on every path. The remaining helpers each stand on their
 * own: byte formatting, rounding, root view lookup, emulator detection, transaction dispatch and
 * lazy value factories.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.LayoutNode
import com.microsoft.clarity.models.LogLevel
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext

/**
 * Palette roles map to ColorsKt constants, and several roles share one value: background, surface,
 * card and container all return WHITE, while accent and error both return RED.
 */
object ViewUtils : Palette {

    override fun primaryColor(): Long {
        return ColorsKt.BLACK
    }

    override fun accentColor(): Long {
        return ColorsKt.RED
    }

    override fun backgroundColor(): Long {
        return ColorsKt.WHITE
    }

    override fun textColor(): Long {
        return ColorsKt.BLACK
    }

    override fun borderColor(): Long {
        return ColorsKt.LIGHT_GREY
    }

    override fun successColor(): Long {
        return ColorsKt.GREEN
    }

    override fun surfaceColor(): Long {
        return ColorsKt.WHITE
    }

    override fun errorColor(): Long {
        return ColorsKt.RED
    }

    override fun cardColor(): Long {
        return ColorsKt.WHITE
    }

    override fun secondaryTextColor(): Long {
        return ColorsKt.GRAY
    }

    override fun containerColor(): Long {
        return ColorsKt.WHITE
    }

    override fun hintColor(): Long {
        return ColorsKt.GRAY
    }

    val stateListAttrs = intArrayOf(
        android.R.attr.dither,
        android.R.attr.visible,
        android.R.attr.variablePadding,
        android.R.attr.constantSize,
        android.R.attr.enterFadeDuration,
        android.R.attr.exitFadeDuration
    )

    /**
     * Kotlin evaluates the default scope on every call that omits it, so each such store gets a
     * fresh job joined to the IO dispatcher through ElementDefaults.plus.
     */
    fun <T> dataStore(
        name: String,
        corruptionHandler: StoreCorruptionHandler<T>? = null,
        produceMigrations: (Any) -> List<Any> = { emptyList() },
        scope: TaskScope = ScopeFactory.create(ElementContext.Element.ElementDefaults.plus(DispatcherHolder.io, GeneralUtils.newJob()))
    ): StoreProperty<T> {
        return DataStoreDelegate(name, corruptionHandler, produceMigrations, scope)
    }

    fun visitFocusAncestors(node: FocusTargetNode) {
        val focusedChild = node.z()
        // An unattached start fails fast with IllegalStateException before any layout node is
        // read.
        if (!node.z().e) {
            throw IllegalStateException("visitAncestors called on an unattached node".toString())
        }
        // The scan begins at z() of the given node inside its own layout node, then moves to each
        // y() parent in turn.
        var earlyYieldNode: Modifier.Node? = node.z()
        var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(node)
        while (layoutNode != null) {
            // 0x400 marks focus targets, 0x1000 focus listeners
            if ((layoutNode.a_26.b_4.c_5 and 0x1400) != 0) {
                while (earlyYieldNode != null) {
                    val type: Int = earlyYieldNode.a
                    if ((type and 0x1400) != 0) {
                        // The starting node is exempt, so only a different focus target found on
                        // the way up ends the whole visit, and listeners beyond it are not
                        // notified.
                        if (earlyYieldNode !== focusedChild && (type and 0x400) != 0) {
                            return
                        }
                        if ((type and 0x1000) != 0) {
                            // Expands delegates depth-first. With exactly one matching delegate,
                            // continue re-examines it directly and nothing is allocated. A second
                            // match moves both into a lazily created vector: delegates A (match),
                            // B and C (match) give [A, C], and the vector is then drained by pop
                            // until it returns null.
                            var delegatingNode: Modifier.Node? = earlyYieldNode
                            var mutableVector: MutableNodeVector<Modifier.Node>? = null
                            while (delegatingNode != null) {
                                if (delegatingNode is FocusListenerNode) {
                                    delegatingNode.onFocusChanged(findFocusState(delegatingNode))
                                } else if ((delegatingNode.a and 0x1000) != 0 && delegatingNode is NodeDelegator) {
                                    var count = 0
                                    var innerChild: Modifier.Node? = delegatingNode.delegate
                                    while (innerChild != null) {
                                        if ((innerChild.a and 0x1000) != 0) {
                                            count++
                                            if (count == 1) {
                                                delegatingNode = innerChild
                                            } else {
                                                if (mutableVector == null) {
                                                    mutableVector = MutableNodeVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                }
                                                if (delegatingNode != null) {
                                                    mutableVector.add(delegatingNode)
                                                    delegatingNode = null
                                                }
                                                mutableVector.add(innerChild)
                                            }
                                        }
                                        innerChild = innerChild.c_4
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                delegatingNode = NodeUtils.pop(mutableVector)
                            }
                        }
                    }
                    earlyYieldNode = earlyYieldNode.b_6
                }
            }
            layoutNode = layoutNode.y()
            // On a new layout node the walk restarts at its a_26.a_9, and it ends once y() gives
            // null.
            earlyYieldNode = if (layoutNode != null) layoutNode.a_26?.a_9 else null
        }
    }

    /**
     * If resuming throws, completion first receives the failure and the same exception is then
     * rethrown to the caller.
     */
    fun runBlockingSafely(continuation: Continuation<Unit>, completion: Continuation<*>) {
        try {
            ViewFinder.resumeWith(GeneralUtils.intercept(continuation), Unit, null)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }



    /**
     * Builds a continuation from block, receiver and completion and starts it the same way as
     * runBlockingSafely, so a synchronous throw reaches both completion and the caller.
     */
    fun startCoroutine(block: (Any?, Continuation<Any?>) -> Any?, receiver: Any?, completion: Continuation<Any?>, onCancellation: ((Throwable) -> Unit)?) {
        try {
            ViewFinder.resumeWith(GeneralUtils.intercept(GeneralUtils.createUnintercepted(block, receiver, completion)), Unit, null)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }

    fun createScrollableState(onDelta: (Float) -> Float): ScrollableController {
        return DefaultScrollableController(onDelta)
    }

    fun runSafelyWithDefaults(logic: () -> Unit, onError: ((Throwable) -> Unit)? = null, onFinally: (() -> Unit)? = null) {
        runSafely(logic, false, onError, onFinally)
    }

    fun runUiWork(
        logic: () -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onFinally: (() -> Unit)? = null,
        sectionName: String = "Clarity_UIThreadWork"
    ): Boolean {
        var target: TraceTarget? = null
        try {
            target = TraceSettings.fallback
        } catch (error: Exception) {
            // runs without a target
        }
        // A failing fallback lookup leaves target null rather than skipping the work. The result
        // is cast to Boolean, so a non-Boolean value from extractMapValue throws
        // ClassCastException.
        return JsonUtils.extractMapValue(sectionName, target, { runSafely(logic, false, onError, onFinally) }) as Boolean
    }

    /**
     * Returns true when logic completes, and false when it throws an Exception while rethrow is
     * false. onFinally runs on every path, even after a rethrow. Errors skip onError but still
     * pass through finally.
     */
    fun runSafely(logic: () -> Unit, rethrow: Boolean, onError: ((Throwable) -> Unit)?, onFinally: (() -> Unit)?): Boolean {
        try {
            logic()
        } catch (error: Exception) {
            if (onError != null) {
                try {
                    onError(error)
                } catch (handlerError: Exception) {
                    val message = handlerError.message
                    if (ClarityLog.isEnabled(LogLevel.Error)) {
                        ClarityLog.log(message)
                    }
                }
            }
            if (!rethrow) return false
            throw error
        } finally {
            onFinally?.invoke()
        }
        return true
    }

    /**
     * Each byte becomes two lower-case hex digits. Formatter treats a negative Byte as unsigned,
     * so -1 gives "ff" and 10 gives "0a". An empty array yields "".
     */
    fun toHexString(bytes: ByteArray): String {
        val sb = StringBuffer()
        for (byteVal in bytes) {
            val hex = String.format("%02x", byteVal)
            sb.append(hex)
        }
        return sb.toString()
    }

    // Rounds away from zero, then negates
    fun negativeRound(d: Float): Int {
        val roundFunc = if (d >= 0.0f) {
            Math::ceil
        } else {
            Math::floor
        }
        // For example, 2.3 takes ceil to 3 and returns -3, -2.3 takes floor to -3 and returns 3,
        // and 0.0 returns 0.
        return roundFunc(d.toDouble()).toFloat().toInt() * -1
    }

    /**
     * Quote, backslash and the named control characters get letter escapes, and printable ASCII
     * passes through unchanged.
     */
    fun escapeBytes(input: ByteStrings): String {
        val builder = StringBuilder(input.size())
        for (i in 0 until input.size()) {
            val byteValue = input.byteAt(i)
            when (byteValue.toInt()) {
                39 -> builder.append("\\'")
                34 -> builder.append("\\\"")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                12 -> builder.append("\\f")
                10 -> builder.append("\\n")
                13 -> builder.append("\\r")
                9 -> builder.append("\\t")
                11 -> builder.append("\\v")
                else -> {
                    if (byteValue >= 32 && byteValue <= 126) {
                        builder.append(byteValue.toInt().toChar())
                    } else {
                        // Octal escape
                        builder.append('\\')
                        // Every other byte, including all negative ones, becomes three octal
                        // digits from bits 6-7, 3-5 and 0-2. The masks drop sign extension, so
                        // byte -128 gives \200 and byte 0 gives \000.
                        builder.append(((byteValue.toInt() ushr 6 and 3) + 48).toChar())
                        builder.append(((byteValue.toInt() ushr 3 and 7) + 48).toChar())
                        builder.append(((byteValue.toInt() and 7) + 48).toChar())
                    }
                }
            }
        }
        return builder.toString()
    }


    /**
     * Returns the first state with ordinal 0 to 2 found on a focus target. It searches the node's
     * own delegates first and then its descendants. Other ordinals do not end the search, and
     * Inactive is returned when nothing qualifies.
     */
    fun findFocusState(node: FocusListenerNode): FocusStatus {
        val firstNode: Modifier.Node? = node.z()
        var nodeState: MutableNodeVector<Modifier.Node>? = null
        var delegatingNode: Modifier.Node? = firstNode
        while (delegatingNode != null) {
            if (delegatingNode is FocusTargetNode) {
                val state: FocusStatusImpl = delegatingNode.a
                when (state.ordinal) {
                    0, 1, 2 -> return state
                }
            } else if ((delegatingNode.a and 0x400) != 0 && delegatingNode is NodeDelegator) {
                var hits = 0
                var innerChild: Modifier.Node? = delegatingNode.delegate
                while (innerChild != null) {
                    if ((innerChild.a and 0x400) != 0) {
                        hits++
                        if (hits == 1) {
                            delegatingNode = innerChild
                        } else {
                            if (nodeState == null) {
                                nodeState = MutableNodeVector(arrayOfNulls<Modifier.Node>(16), 0)
                            }
                            if (delegatingNode != null) {
                                nodeState.add(delegatingNode)
                                delegatingNode = null
                            }
                            nodeState.add(innerChild)
                        }
                    }
                    innerChild = innerChild.c_4
                }
                if (hits == 1) {
                    continue
                }
            }
            delegatingNode = NodeUtils.pop(nodeState)
        }

        // The attachment check guards only the descendant search, so a match among the node's own
        // delegates can still be returned for an unattached node.
        if (!node.z().e) {
            throw IllegalStateException("visitChildren called on an unattached node".toString())
        }

        // processingList works as a stack: the most recently pushed node is examined first, which
        // gives a depth-first order.
        val processingList = MutableNodeVector(arrayOfNulls<Modifier.Node>(16), 0)
        val initialChild = node.z().c_4
        if (initialChild == null) {
            NodeUtils.addChildren(processingList, node.z())
        } else {
            processingList.add(initialChild)
        }

        while (processingList.isNotEmpty()) {
            val nextNode = processingList.removeAt(processingList.size - 1)
            // A node without 0x400 in c_5 has its chain left unscanned, and its children are
            // pushed instead.
            if ((nextNode.c_5 and 0x400) == 0) {
                NodeUtils.addChildren(processingList, nextNode)
                continue
            }
            // Walks the c_4 chain to the first node carrying 0x400 and expands its delegates as in
            // the first phase. That branch then ends without its children being pushed.
            var deepNode: Modifier.Node? = nextNode
            while (deepNode != null) {
                if ((deepNode.a and 0x400) != 0) {
                    var delegateNode: Modifier.Node? = deepNode
                    var nodeVec: MutableNodeVector<Modifier.Node>? = null
                    while (delegateNode != null) {
                        if (delegateNode is FocusTargetNode) {
                            val innerState: FocusStatusImpl = delegateNode.a
                            when (innerState.ordinal) {
                                0, 1, 2 -> return innerState
                            }
                        } else if ((delegateNode.a and 0x400) != 0 && delegateNode is NodeDelegator) {
                            var hits = 0
                            var innerChild: Modifier.Node? = delegateNode.delegate
                            while (innerChild != null) {
                                if ((innerChild.a and 0x400) != 0) {
                                    hits++
                                    if (hits == 1) {
                                        delegateNode = innerChild
                                    } else {
                                        if (nodeVec == null) {
                                            nodeVec = MutableNodeVector(arrayOfNulls<Modifier.Node>(16), 0)
                                        }
                                        if (delegateNode != null) {
                                            nodeVec.add(delegateNode)
                                            delegateNode = null
                                        }
                                        nodeVec.add(innerChild)
                                    }
                                }
                                innerChild = innerChild.c_4
                            }
                            if (hits == 1) {
                                continue
                            }
                        }
                        delegateNode = NodeUtils.pop(nodeVec)
                    }
                    break // Found the end of this search branch
                }
                deepNode = deepNode.c_4
            }
        }

        return FocusStatusImpl.Inactive
    }


    /**
     * Returns null when ErrorReporter has this class disabled, when the activity or its window is
     * null, or when the lookup throws. Exceptions are dropped silently, while other Throwables are
     * reported first.
     */
    fun getRootView2(activity: Activity?): View? {
        if (ErrorReporter.isDisabled(ViewUtils::class.java)) {
            return null
        }
        if (activity == null) {
            return null
        }

        var view: View? = null
        try {
            val window: Window = activity.window ?: return null
            view = window.decorView.rootView
        } catch (e: Exception) {
            // returns null
        } catch (t: Throwable) {
            ErrorReporter.report(t, ViewUtils::class.java)
        }
        return view
    }

    fun clearFocus(node: FocusListenerNode) {
        val owner = NodeUtils.requireOwner(node).focusOwner
        owner.l(node)
    }

    /**
     * Returns true as soon as any listed Build field matches; the brand and device test counts
     * only when both start with "generic".
     */
    fun isEmulator(): Boolean {
        val fp = Build.FINGERPRINT
        return fp.startsWith("generic") || fp.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                "google_sdk" == Build.PRODUCT
    }

    /**
     * When the database is open and already in a transaction, the callable runs on the current
     * thread. Otherwise it runs through runIn on the chosen dispatcher. The inTransaction flag
     * matters only when the context has no TransactionMarker.
     */
    suspend fun executeInTransaction(
        database: LocalDatabase,
        inTransaction: Boolean,
        callable: Callable<*>
    ): Any? {
        // Open database already inside a transaction: run directly
        if (database.isOpen() && database.inTransaction()) {
            return callable.call()
        }

        // Prefer the dispatcher of the surrounding transaction, if any
        val transactionDispatcher: TaskDispatcher =
            coroutineContext[TransactionMarker.Key]?.dispatcher ?: if (inTransaction) {
                Coroutines.transactionDispatcher(database)
            } else {
                Coroutines.queryDispatcher(database)
            }

        // Execute the callable on the chosen dispatcher
        return Coroutines.runIn(transactionDispatcher) { callable.call() }
    }

    /**
     * Mode 0 throws NullPointerException. Modes 1, 2 and 3 pick SynchronizedLazy, PublicationLazy
     * and LazyImpl, and any other mode throws NoWhenBranchMatchedException.
     */
    fun <T> createLazy(mode: Int, initializer: () -> T): LazyValue<T> {
        if (mode == 0) {
            throw NullPointerException()
        }

        return when (mode) {
            1 -> SynchronizedLazy(initializer)
            2 -> PublicationLazy(initializer)
            3 -> LazyImpl(initializer)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun <T> createSynchronizedLazy(initializer: () -> T): LazyValue<T> {
        return SynchronizedLazy(initializer)
    }

    val itemAttrs = intArrayOf(
        android.R.attr.id,
        android.R.attr.drawable
    )

    val transitionAttrs = intArrayOf(
        android.R.attr.drawable,
        android.R.attr.toId,
        android.R.attr.fromId,
        android.R.attr.reversible
    )


}
