/*
 * Extends PrioritizedItem with an integer priority and a long timestamp.
 */
package unnamed

interface TimestampedPriorityItem : PrioritizedItem {
    val priority: Int
    val timestamp: Long
}
