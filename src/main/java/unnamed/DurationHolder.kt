/*
 * Exposes a duration state whose initial value is packed zero.
 */
package unnamed

internal class DurationHolder(
    source: Source<Tick>
) : DurationProvider {
    val duration: p23<PackedValue> = DarkPalette.createState(PackedValue(0L))
}
