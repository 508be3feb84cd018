/*
 * Font weight limited to 1..1000. Ordering, equality and hashing all use the number alone, and the
 * companion holds named weights.
 */
package unnamed

class FontWeight(weight: Int) : Comparable<FontWeight> {
    val weight: Int

    init {
        // An out-of-range value throws IllegalArgumentException, so every instance holds a weight
        // in 1..1000.
        require(weight in 1..1000) { "Font weight can be in range [1, 1000]. Current value: $weight" }
        this.weight = weight
    }

    override fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        return weight == other.weight
    }

    /**
     * Equal weights give equal hashes, which keeps hashing consistent with equals.
     */
    override fun hashCode(): Int {
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object Companion {
        val Light: FontWeight = FontWeight(300)
        val Normal: FontWeight = FontWeight(400)
        val Medium: FontWeight = FontWeight(500)
        val SemiBold: FontWeight = FontWeight(600)
        val Bold: FontWeight = FontWeight(700)
        /**
         * These aliases are the same instances as Normal and Medium, not new objects.
         */
        val Regular: FontWeight = Normal
        val Standard: FontWeight = Medium
        /**
         * Nine weights from 100 to 900 in steps of 100, in ascending order.
         */
        val AllWeights = listOf(
            FontWeight(100),
            FontWeight(200),
            Light,
            Regular,
            Standard,
            SemiBold,
            Bold,
            FontWeight(800),
            FontWeight(900)
        )
    }
}
