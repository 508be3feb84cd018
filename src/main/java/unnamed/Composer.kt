/*
 * Declares the composer operations that the composable code here relies on. Groups are opened and
 * closed in matching pairs: replace, restart, movable, reusable, node, defaults and providers.
 * Inputs are compared with changed and the update methods. Callers read rememberedValue inside a
 * replace group and compare it to Empty. When it is Empty or an input changed, they store a new
 * value with updateRememberedValue.
 */
package unnamed

interface Composer {
    fun changedInstance(value: Any?): Boolean

    fun startDefaults()

    fun endDefaults()

    fun endRestartGroup(): ScopeUpdateScope?

    fun <V, T> apply(value: V, block: T.(V) -> Unit)

    fun startNodeGroup()

    fun updateBoolean(value: Boolean): Boolean

    fun endNodeGroup()

    fun updateInt(value: Int): Boolean

    fun endReplaceGroup()

    fun <T> createNode(factory: () -> T)

    fun startReusableGroup()

    fun updateFloat(value: Float): Boolean

    fun startMovableGroup()

    fun endMovableGroup()

    val skipping: Boolean

    fun updateKeyedValue(key: Int, value: Any?)

    fun updateRememberedValue(value: Any?)

    /**
     * Returns a Composer; the group is closed with endRestartGroup.
     */
    fun startRestartGroup(key: Int): Composer

    fun recordKeyedValue(key: Int, value: Any?)

    fun startReplaceGroup(key: Int)

    /**
     * Callers use this in place of running the body when inputs are unchanged and skipping is
     * true.
     */
    fun skipToGroupEnd()

    fun getCurrentKey(): Int

    fun skipReplaceableGroup()

    fun endProviders()

    fun updateNodeFlag(value: Boolean)

    fun getSlotStorage(): SlotStorage

    fun getCompositionContext(): CompositionContext

    fun startGroup()

    fun getCompositionLocalMap(): CompositionLocalMap

    fun <T> consume(key: ProvidableCompositionLocal<T>): T

    fun endGroup()

    fun startProviders(values: Array<ProvidedValue<*>?>)

    fun sideEffect(effect: () -> Unit)

    fun updateLong(value: Long): Boolean

    fun getInserting(): Boolean

    fun endReusableGroup()

    /**
     * Callers compare the result to Empty by reference to detect a slot with nothing stored yet.
     */
    fun rememberedValue(): Any?

    fun getApplyContext(): ApplyContext

    fun recordUsed(scope: RecomposeScope)

    fun getApplier(): Applier<*>

    /**
     * Callers treat a true result as the signal to rebuild a remembered value.
     */
    fun changed(value: Any?): Boolean

    fun getDefaultsInvalid(): Boolean

    fun getCurrentRecomposeScope(): RecomposeScope?

    companion object {
        // A distinct object, so an === check against it cannot match an ordinary stored value;
        // toString only labels it.
        val Empty: Any = object {
            override fun toString() = "Empty"
        }
    }
}
