package unnamed

/**
 * 项目指标
 * 尺寸
 */
interface ItemMetrics {
    val wm: Float
    val isVertical: Boolean
    val ws: Float
}
