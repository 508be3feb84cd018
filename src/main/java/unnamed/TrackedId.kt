/*
 * Wraps a single WorkSpec2 in the immutable id field.
 */
package unnamed

class TrackedId(val id: WorkSpec2)
