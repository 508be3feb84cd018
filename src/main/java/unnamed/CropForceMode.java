/*
 * Lists the ways a crop can be constrained: none, square or rectangle.
 */
package unnamed;

public enum CropForceMode {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE,
}
