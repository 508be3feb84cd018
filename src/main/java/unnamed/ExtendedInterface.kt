/*
 * Declares no members beyond those inherited from ModifierNodeProvider.
 */
package unnamed

interface ExtendedInterface: ModifierNodeProvider {
}
