package unnamed

import androidx.compose.runtime.Composable

/**
 * Holds the container and content colors for the enabled and disabled states.
 *
 * @param enabledContainer the container color when enabled
 * @param enabledContent the content color when enabled
 * @param disabledContainer the container color when disabled
 * @param disabledContent the content color when disabled
 */
class EnabledStateColors(
    private val enabledContainer: Color2,
    private val enabledContent: Color2,
    private val disabledContainer: Color2,
    private val disabledContent: Color2
) : ButtonColorsSpec {

    /**
     * Represents the container color, depending on [enabled].
     *
     * @param enabled whether the component is enabled
     */
    @Composable
    override fun containerColor(enabled: Boolean): ColorState<Color2> {
        // rememberUpdatedState keeps one State across recompositions and updates its value, so
        // readers always see the color for the current enabled flag.
        return rememberUpdatedState(if (enabled) enabledContainer else disabledContainer)
    }

    /**
     * Represents the content color, depending on [enabled].
     *
     * @param enabled whether the component is enabled
     */
    @Composable
    override fun contentColor(enabled: Boolean): ColorState<Color2> {
        return rememberUpdatedState(if (enabled) enabledContent else disabledContent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because of the javaClass comparison, a subclass instance never equals an
        // EnabledStateColors.
        if (other == null || javaClass != other.javaClass) return false

        other as EnabledStateColors

        if (this.enabledContainer != other.enabledContainer) return false
        if (this.enabledContent != other.enabledContent) return false
        if (this.disabledContainer != other.disabledContainer) return false
        if (this.disabledContent != other.disabledContent) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares, so equal instances always share a hash.
     */
    override fun hashCode(): Int {
        var result = enabledContainer.hashCode()
        result = 31 * result + enabledContent.hashCode()
        result = 31 * result + disabledContainer.hashCode()
        result = 31 * result + disabledContent.hashCode()
        return result
    }
}
