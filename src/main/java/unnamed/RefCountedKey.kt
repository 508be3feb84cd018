/*
 * Reference-counted handle that sits in the owner's items while held and passes acquisition on to
 * an optional parent. Acquire and release must be paired: the first acquire registers it, and the
 * last release removes it.
 */
package unnamed

class RefCountedKey(
    override val key: Any?,
    private val owner: ReadOnlyList
) : ResourceHandle, ResourceHandle.ResourceRelease, ReadOnlyList.KeyedIndex {

    private val indexState: IntValueListener = mutableIntValueOf(-1)

    private val refCountState: IntValueListener = mutableIntValueOf(0)

    private val delegateState: ValueHolder<ResourceHandle.ResourceRelease?> = mutableValueOf(null)

    private val parentState: ValueHolder<ResourceHandle?> = mutableValueOf(null)

    override val index: Int
        get() = indexState.intValue

    val refCount: Int
        get() = refCountState.intValue

    override fun acquire(): ResourceHandle.ResourceRelease {
        if (refCount == 0) {

            owner.items.add(this)

            // the first acquisition also acquires the parent, if there is one
            delegateState.set(parentState.value?.acquire())

        }
        refCountState.intValue = refCount + 1
        return this
    }

    override fun release() {
        // A release with no outstanding acquire fails here instead of driving the count negative.
        check(refCount > 0) { "Release should only be called once" }
        refCountState.intValue = refCount - 1
        if (refCount == 0) {
            owner.items.remove(this)
            // Undoes the parent acquisition made on the first acquire.
            delegateState.value?.release()
            delegateState.set(null)
        }
    }

}
