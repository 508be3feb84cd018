package unnamed

// Placement block that places nothing.
val emptyPlacement: Placeable.PlacementScope.() -> Unit = {}
