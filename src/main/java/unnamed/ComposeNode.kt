/*
 * Serves as the base type for nodes that run a ManagedComposition. Subclasses must implement
 * composing, disposing, releasing and removing a composition, registering, unregistering and
 * binding references, and reporting their applier, slot id and active state. Every other member
 * has a default that does nothing or returns Defaults.EMPTY or null.
 */
package unnamed

abstract class ComposeNode {
    open fun defaultSpec(): LocalValues {
        return Defaults.EMPTY
    }

    open fun collectIds(recordIdentities: MutableSet<RecordIdentity>) {}

    /**
     * Returns null for every reference unless a subclass overrides it; bind is the abstract
     * counterpart that receives a holder.
     */
    open fun getReference(reference: MovableReference): ReferenceHolder? {
        return null
    }

    abstract fun bind(reference: MovableReference, holder: ReferenceHolder)

    abstract fun compose(composition: ManagedComposition, content: Function2<UiComposer, Int, Unit>)

    abstract fun dispose(composition: ManagedComposition)

    abstract fun getApplier(): ElementContext

    abstract fun getSlotId(): Int

    abstract fun isActive(): Boolean

    abstract fun register(reference: MovableReference)

    abstract fun release(composition: ManagedComposition)

    abstract fun remove(composition: ManagedComposition)

    abstract fun unregister(reference: MovableReference)

    open fun onResume() {}

    open fun onAttach(composer: UiComposer) {}

    open fun onDetach() {}

    open fun onExit(composer: UiComposer) {}
}
