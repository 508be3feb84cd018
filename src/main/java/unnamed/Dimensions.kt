/*
 * Holds one shared elevation value, 4f, as DEFAULT_ELEVATION.
 */
package unnamed

object Dimensions {
    public val DEFAULT_ELEVATION = 4f
}
