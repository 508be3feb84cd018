package unnamed

/**
 * Single-method callback that delivers one float value per call.
 */
interface FloatCallback {
    /**
     * Receives a float value.
     *
     * @param value the float value
     */
    fun onValue(value: Float)
}
