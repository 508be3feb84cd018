/*
 * Declares a single mapping from one Long duration span to another Long.
 */
package unnamed

internal interface TimeMapper {
    fun mapDuration(span: Long): Long
}
