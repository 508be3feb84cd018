package unnamed

internal class BringIntoViewRequesterNode(
    requester: BringIntoViewRequester
) : RelocationModifierNode() {
    var requester: BringIntoViewRequester = requester

    override fun onAttach() {
        // Removing before re-adding the same requester leaves a single registration.
        updateRequester(requester)
    }

    override fun onDetach() {
        // Stop dispatching bring into view requests on previous BringIntoViewRequesters.
        if (requester is BringIntoViewRequesterImpl) {
            (requester as BringIntoViewRequesterImpl).requests -= this
        }
    }

    fun updateRequester(requester: BringIntoViewRequester) {
        // Previous requester should no longer dispatch requests to this node.
        if (this.requester is BringIntoViewRequesterImpl) {
            (this.requester as BringIntoViewRequesterImpl).requests -= this
        }

        // Register for requests from new requester.
        if (requester is BringIntoViewRequesterImpl) {
            requester.requests.add(this)
        }
        // Assigned last so the removal above still refers to the old requester.
        this.requester = requester
    }
}
