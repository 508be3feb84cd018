package unnamed

/**
 * Holds fourteen values for styled text and gives them value equality. These are a title, items, a
 * line limit, two optional brushes with sizes, letter spacing, alignment, overflow, line height
 * and a shadow radius with offsets. equals first requires the exact same runtime class, then
 * compares every property and returns false at the first difference. hashCode folds the same
 * fourteen properties by multiplying by 31 at each step, counting a null brush as 0. It follows
 * constructor order, except that maxLines comes last. Both methods must be changed together
 * whenever a property is added or removed.
 */
public class TextStyleSpec(
    val title: String,
    val items: List<TextItem>,
    val maxLines: Int,
    val primaryFont: Brush?,
    val primarySize: Float,
    val secondaryFont: Brush?,
    val secondarySize: Float,
    val letterSpacing: Float,
    val alignment: Int,
    val overflow: Int,
    val lineHeight: Float,
    val shadowRadius: Float,
    val shadowDx: Float,
    val shadowDy: Float,
) : StyleSpec() {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other == null || javaClass != other.javaClass) {
      return false
    }
    other as TextStyleSpec
    if (title != other.title) {
      return false
    }
    if (primaryFont != other.primaryFont) {
      return false
    }
    if (primarySize != other.primarySize) {
      return false
    }
    if (secondaryFont != other.secondaryFont) {
      return false
    }
    if (secondarySize != other.secondarySize) {
      return false
    }
    if (letterSpacing != other.letterSpacing) {
      return false
    }
    if (alignment != other.alignment) {
      return false
    }
    if (overflow != other.overflow) {
      return false
    }
    if (lineHeight != other.lineHeight) {
      return false
    }
    if (shadowRadius != other.shadowRadius) {
      return false
    }
    if (shadowDx != other.shadowDx) {
      return false
    }
    if (shadowDy != other.shadowDy) {
      return false
    }
    if (maxLines != other.maxLines) {
      return false
    }
    if (items != other.items) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result: Int = title.hashCode()
    result = 31 * result + items.hashCode()
    result = 31 * result + (primaryFont?.hashCode() ?: 0)
    result = 31 * result + primarySize.hashCode()
    result = 31 * result + (secondaryFont?.hashCode() ?: 0)
    result = 31 * result + secondarySize.hashCode()
    result = 31 * result + letterSpacing.hashCode()
    result = 31 * result + alignment
    result = 31 * result + overflow
    result = 31 * result + lineHeight.hashCode()
    result = 31 * result + shadowRadius.hashCode()
    result = 31 * result + shadowDx.hashCode()
    result = 31 * result + shadowDy.hashCode()
    result = 31 * result + maxLines
    return result
  }
}
