/*
 * Animation spec built from a duration, delay and easing: init wraps a cg1 of those three in an
 * nu5, and b and d delegate to it, while c and e hand this spec to StringBuilders.b and
 * LayoutModifierDefaults.c. a returns false for every spec.
 */
package unnamed

class TweenAnimationSpec<V : yb>(durationMillis: Int, delayMillis: Int, easing: uw0) : Dimensioned<V> {

   private val durationMillis: Int
   private val delayMillis: Int
   private val vectorizedSpec: nu5<V>
   private val easing: uw0

   init {
      this.durationMillis = durationMillis
      this.delayMillis = delayMillis
      this.easing = easing
      val tween = cg1(durationMillis, delayMillis, easing)
      this.vectorizedSpec = nu5<V>(tween)
   }

   override fun a(): Boolean {
      return false
   }

   override fun b(playTime: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
      return this.vectorizedSpec.b(playTime, initialValue, targetValue, initialVelocity)
   }

   override fun c(initialValue: V, targetValue: V, initialVelocity: V): Long {
      return StringBuilders.b(this, initialValue, targetValue, initialVelocity)
   }

   override fun d(playTime: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
      return this.vectorizedSpec.d(playTime, initialValue, targetValue, initialVelocity)
   }

   override fun e(initialValue: V, targetValue: V, initialVelocity: V): V {
      return LayoutModifierDefaults.c(this, initialValue, targetValue, initialVelocity)
   }

   /**
    * Width is the delay and height the duration: a spec made with duration 300 and delay 50
    * reports width 50 and height 300.
    */
   override fun getWidth(): Int {
      return this.delayMillis
   }

   override fun getHeight(): Int {
      return this.durationMillis
   }
}
