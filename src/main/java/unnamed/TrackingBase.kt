/*
 * Combines the ErrorHandler superclass with Releasable for subclasses to build on.
 */
package unnamed

abstract class TrackingBase :
  ErrorHandler(),
  Releasable
