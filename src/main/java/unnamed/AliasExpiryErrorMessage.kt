/*
 * A function object that returns a fixed error message about alias expiry.
 */
package unnamed

object AliasExpiryErrorMessage : () -> String {
    override fun invoke(): String =
        "Error while handling alias expiry"
}
