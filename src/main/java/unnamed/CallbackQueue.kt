/*
 * Holds one of two layouts, chosen by the constructor. In mode 2 it holds a callback function, a
 * lock and a list of pending items that flush passes to the callback. In other modes it holds two
 * IntStates objects and a WindowState, which insert updates together. The untyped fields are cast
 * to match the layout, so the size accessors and insert need the int constructor, and flush needs
 * the callback one.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock

/**
 * In mode 2 keeps callbacks that are dispatched once through [callbackInvoker];
 * in modes 0 and 1 keeps two int states and a [WindowState].
 */
class CallbackQueue {
    /**
     * Set by the first flush that gets past the lock; while it is set, later flush calls return
     * false.
     */
    @JvmField
    var flushing: Boolean = false

    @JvmField
    var mode: Int

    /**
     * In mode 2 this is a (Any?) -> Any? callback; otherwise it is the IntStates that removeAt
     * passes positions to.
     */
    @JvmField
    val callbackInvoker: Any

    /**
     * In mode 2 this is the optional function; otherwise it is the IntStates that insert passes
     * values to.
     */
    @JvmField
    val target: Any?

    @JvmField
    val pending: Any

    @JvmField
    var lock: Any? = null

    constructor(
        callbackInvoker: (Any?) -> Any?,
        target: (() -> Any?)? = null
    ) {
        mode = 2
        this.callbackInvoker = callbackInvoker
        this.target = target
        lock = ReentrantLock()
        pending = ArrayList<Any?>()
    }

    constructor(
        initialCapacity: Int,
        intialValue: Int,
        mode: Int
    ) {
        this.mode = mode
        callbackInvoker = IntStates.create(initialCapacity)
        target = IntStates.create(intialValue)
        // Mode 1 gets WindowState(capacity, 90, 200); every other mode, including 0, gets
        // (capacity, 30, 100).
        pending = (if (mode != 1) {
            WindowState(initialCapacity, 30, 100)
        } else {
            WindowState(initialCapacity, 90, 200)
        })
    }

    fun getInvokerSize(): Int {
        return when (mode) {
            0 -> {
                (callbackInvoker as IntValueListener).getIntValue()
            }
            else -> {
                (callbackInvoker as IntValueListener).getIntValue()
            }
        }

    }

    fun getPending(): WindowState {
        return when (mode) {
            0 -> {
                this.pending as WindowState
            }
            else -> {
                this.pending as WindowState
            }
        }
    }

    fun getTargetSize(): Int {
        return when (mode) {
            0 -> {
                (target as IntValueListener).getIntValue()
            }
            else -> {
                (target as IntValueListener).getIntValue()
            }
        }
    }

    /**
     * Copies and clears the pending list while holding the lock, then calls the callback for each
     * copied item after unlocking, so the callback never runs under the lock.
     */
    @Suppress("UNCHECKED_CAST")
    fun flush(): Boolean {
        if (flushing) {
            return false
        }
        val l = lock as ReentrantLock
        l.lock()
        val toDispatch: List<Any?>
        try {
            // Checked again under the lock, because two threads can both pass the first check and
            // only one may set flushing.
            if (flushing) {
                return false
            }
            flushing = true
            toDispatch = (pending as MutableList<Any?>).toList()
            (pending as MutableList<*>).clear()
        } finally {
            l.unlock()
        }
        val invoker = callbackInvoker as (Any?) -> Any?
        for (each in toDispatch) {
            invoker(each)
        }
        return true

    }

    fun enqueue(position: Int, value: Int) {
        when (mode) {
            0 -> {
                insert(position, value)
                lock = null
            }
            else -> {
                insert(position, value)
                lock = null
            }
        }
    }

    fun removeAt(position: Int) {
        when (mode) {
            0 -> {
                (callbackInvoker as IntValueListener).onValue(position)
            }
            else -> {
                (callbackInvoker as IntValueListener).onValue(position)
            }
        }
    }

    /**
     * For position 3 and value 7, the invoker listener receives 3, the WindowState index becomes 3
     * and the target listener receives 7. A negative position reaches the throw with nothing
     * changed.
     */
    fun insert(position: Int, value: Int) {
        if (position >= 0L) {
            removeAt(position)
            (pending as WindowState).setIndex(position)

            when (mode) {
                0 -> {
                    (target as IntValueListener).onValue(value)
                }
                else -> {
                    (target as IntValueListener).onValue(value)
                }
            }
            return
        }
        throw IllegalArgumentException("Index should be non-negative (" + position + ")")


    }
}
