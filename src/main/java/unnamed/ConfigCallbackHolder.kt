package unnamed

/**
 * Holder that receives a callback taking [SdkComponents].
 */
interface ConfigCallbackHolder {

    /**
     * @param callback The callback taking [SdkComponents].
     */
    fun setCallback(callback: (SdkComponents) -> Unit)
}
