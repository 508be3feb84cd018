package unnamed

/**
 * Returns the value from the [CompositionLocal] in the [ExtendedInterface]'s tree which
 * provides values currently appropriate for this component's place in the hierarchy.
 *
 * @throws IllegalStateException if this node is not currently attached.
 */
fun <T> ExtendedInterface.readLocal(local: StateFactory<T>): T {
    // check throws IllegalStateException with this message when the node is detached, before any
    // tree lookup.
    check(modifierNode.isAttached) {
        "Cannot read CompositionLocal because the Modifier node is " +
            "not currently attached."
    }
    return requireLayoutNode().localsProvider.read(local)
}
