/*
 * Combines the Identifiable and Versioned contracts into one interface type.
 */
package unnamed

internal interface Tagged : Identifiable, Versioned
