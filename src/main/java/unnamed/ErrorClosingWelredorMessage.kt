/*
 * Holds a function value that returns a constant error message text.
 */
package unnamed

internal val ErrorClosingWelredorMessage = fun (): String {
    return "Error closing welredor"
}
