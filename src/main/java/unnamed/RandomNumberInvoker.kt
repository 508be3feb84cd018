/*
 * Adapts a SdkComponents receiver into a no-argument function that calls generateRandomNumber.
 */
package unnamed

class RandomNumberInvoker(private val receiver: SdkComponents) : () -> Any? {
    override fun invoke(): Any? {
        return SdkComponents.generateRandomNumber(this.receiver)
    }
}
