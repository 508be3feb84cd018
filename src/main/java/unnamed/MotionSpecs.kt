/*
 * Defines three mn5 specs. One runs 120 ms with vw0.a_12. The other two run 150 ms and 120 ms with
 * the same zf0 easing, built from 0.4, 0, 0.6 and 1.
 */
package unnamed

object MotionSpecs {
  val defaultSpec =
    mn5<mr0>(
      durationMillis = 120,
      easing = vw0.a_12,
    )

  val slowSpec =
    mn5<mr0>(
      durationMillis = 150,
      easing = zf0(a = 0.4F, b = 0.0F, c = 0.6F, d = 1.0F),
    )

  val fastSpec =
    mn5<mr0>(
      durationMillis = 120,
      easing = zf0(a = 0.4F, b = 0.0F, c = 0.6F, d = 1.0F),
    )
}
