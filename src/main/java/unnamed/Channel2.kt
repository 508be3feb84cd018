package unnamed

/**
 * Канал, объединяющий [ChannelSender] и [ChannelReceiver].
 */
internal interface Channel2<E> : ChannelSender<E>, ChannelReceiver<E> {

    /**
     * Read from a system property with default 64 and bounds 1 to Int.MAX_VALUE - 1.
     */
    companion object {
        /**
         * Размер буффера канала по умолчанию.
         */
        internal val defaultBuffer =
            MapUtils.readIntProperty(
                "kotlinx.coroutines.channels.defaultBuffer",
                64,
                1,
                Int.MAX_VALUE - 1
            )
    }
}
