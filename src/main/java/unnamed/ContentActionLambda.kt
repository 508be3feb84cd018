/*
 * Acts as a function of a composer and flags that either skips its work or calls one of three qu4
 * functions with the captured content and optional action. Each branch is bracketed by composer.c,
 * with its own constant, and composer.J.
 */
package unnamed

class ContentActionLambda(
  val action: ((q80, Int) -> Unit)?,
  val content: (q80, Int) -> Unit,
  val changed: Int,
  val actionOnNewLine: Boolean,
) : Function2<q80, Int, Unit> {
  override fun invoke(composer: q80, flags: Int) {
    // Work is skipped only when flags masked with 0b1011 equal 0b0010 and composer.P() returns
    // true.
    if ((flags and 0b1011) != 0b0010 || !composer.P()) {
      // Forward the content and action bits of the captured change flags.
      if (action == null) {
        composer.c(59708346)
        // changed shr 21 and 0xe moves bits 22 to 24 down to bits 1 to 3; for example, changed =
        // 0x400000 gives 0x2.
        qu4.e(content, composer, changed shr 21 and 0xe)
        composer.J()
      } else if (actionOnNewLine) {
        composer.c(59708411)
        // The 0x70 bits stay in place and are ORed with the shifted bits; for example, changed =
        // 0x400010 gives 0x12.
        qu4.c(
          content,
          action,
          composer,
          changed and 0x70 or (
            changed shr 21
              and 0xe
            ),
        )
        composer.J()
      } else {
        composer.c(59708478)
        qu4.d(
          content,
          action,
          composer,
          changed and 0x70 or (
            changed shr 21
              and 0xe
            ),
        )
        composer.J()
      }
    } else {
      composer.d()
    }
  }
}
