package unnamed

/**
 * The header of a drops section in a trading post list: its drop type, the section's total and
 * whether that total is shown.
 */
data class DropsHeaderData(
    val count: Int,
    val dropType: DropListType,
    val showCount: Boolean
)
