/*
 * A function object that selects a BrandPositionRange's text, which may be null.
 */
package unnamed

object StringValueSelector : (BrandPositionRange) -> String? {
    override fun invoke(range: BrandPositionRange): String? {
        return range.text
    }
}
