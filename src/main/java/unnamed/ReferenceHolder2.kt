/*
 * A Reference implementation that keeps the target it was created for.
 */
package unnamed

internal class ReferenceHolder2(val source: ReferenceTarget) : Reference
