package unnamed

data class WebCheckoutConfig(
    @field:JsonName("start_checkout")
    private val checkoutUrl: String
) {

    /**
     * The no-arg constructor sets checkoutUrl to an empty string.
     */
    constructor() : this("")
}
