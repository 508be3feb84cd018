/*
 * Compose lambda that lays out text and action through textWithActionLayout, with the lowest bit
 * of the stored change flags forced on.
 */
package unnamed

class ContentComposeLambda(
  private val text: (Composer, Int) -> Unit,
  private val action: (Composer, Int) -> Unit,
  private val changed: Int
) : (Composer, Int) -> Unit {

  override fun invoke(c: Composer, cost: Int) {
    textWithActionLayout(text, action, c, updateChangedFlags(changed or 1))
  }
}
