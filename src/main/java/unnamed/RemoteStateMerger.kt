/*
 * Builds a RemoteState by applying one load kind and status to either the mediator states (remote)
 * or the source states (local). A missing set falls back to DEFAULT, and computeState then
 * receives the original input.
 */
package unnamed

class RemoteStateMerger(private val remote: Boolean,
                        private val type: LoadKind,
                        private val state: LoadStatus,
                        private val collection: StateCollection) : Function1<CombinedStates?, RemoteState> {
    public override operator fun invoke(it: CombinedStates?): RemoteState {
        // With null input both sets start as DEFAULT, and null is still passed to computeState.
        var localState: StateSet = it?.source ?: StateSet.DEFAULT
        var remoteState: StateSet = it?.mediator ?: StateSet.DEFAULT
        if (this.remote) {
            remoteState = (remoteState as StateSet).withState(this.type, this.state)
        } else {
            localState = (localState as StateSet).withState(this.type, this.state)
        }

        return this.collection.computeState(it, localState, remoteState)
    }
}
