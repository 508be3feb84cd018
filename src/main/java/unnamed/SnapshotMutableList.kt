/*
 * Combines ze0 and sl4<E> into one type without adding members.
 */
package unnamed

interface SnapshotMutableList<E> : ze0, sl4<E>
