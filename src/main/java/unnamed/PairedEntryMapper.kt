package unnamed

/**
 * Sub mapper for pair data type.
 */
class PairedEntryMapper(
    private val combiner: PairCombiner,
    private val firstSource: MonoidProvider,
    private val secondSource: MonoidProvider,
    private val firstConverter: MonoidProvider,
    private val secondConverter: MonoidProvider
) : PairMapper {
    /**
     * Measures the same input with both sources, then merges the two results through the combiner.
     */
    override fun combine(input: StringMapper, context: MonoidContext): CrdtState {
        return this.combiner.combine(
            this.firstSource.get().measure(input, context),
            this.secondSource.get().measure(input, context)
        )
    }

    /**
     * Reads entries "a" and "b" of the state's map. A null state, or one with no map, yields the
     * pair of both mergers' identities.
     */
    override fun convert(state: CrdtState?, context: MonoidContext): Any? {
        val map = if (state != null) GeneralUtils.extractMapValue(state) else null
        return if (map != null) {
            pi3(
                this.firstConverter.get().convert(map["a"] as CrdtState?, context),
                this.secondConverter.get().convert(map["b"] as CrdtState?, context)
            )
        } else {
            pi3(
                this.firstConverter.getMerger().identity(), this.secondConverter
                    .getMerger().identity()
            )
        }
    }
}
