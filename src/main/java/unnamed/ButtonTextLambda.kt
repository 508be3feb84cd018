/*
 * Callable that skips, or passes actionLabel, the composer and mask 131070 to xc5.b.
 */
package unnamed

class ButtonTextLambda(private val actionLabel: String) : LambdaBase(
   3
), Function3<va4, q80, Int, Unit> {
   override fun invoke(scope: va4, composer: q80, changed: Int) {
      // Skip when nothing changed and the composer allows skipping
      if ((changed and 0x51) == 16 && composer.P()) {
         composer.d()
      } else {
         xc5.b(this.actionLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      }
   }
}
