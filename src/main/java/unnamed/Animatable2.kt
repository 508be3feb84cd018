package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Holds an animated value of type [T] together with its velocity as [V]
 * and whether the animation is running.
 */
public class Animatable<T, V : AnimationVector>(
    initialValue: T,
    public val typeConverter: TwoWayConverter<T, V>,
    initialVelocityVector: V,
    frameTimeMillis: Long,
    public val targetValue: T,
    public val initialTimeMillis: Long,
    isRunning: Boolean,
    public val onFinished: () -> Unit
) {

  /**
   * Backed by Compose state so composables reading value recompose when it changes; value stays
   * read-only outside the class.
   */
  private val valueState: MutableState<T> = mutableStateOf(initialValue)

  public val value: T
    get() = valueState.value

  public var velocityVector: V = initialVelocityVector.copy()

  public var frameTimeMillis: Long = frameTimeMillis

  /**
   * Starts at Long.MIN_VALUE until a caller assigns it; the constructor takes no start time.
   */
  public var startTimeMillis: Long = Long.MIN_VALUE

  private val isRunningState: MutableState<Boolean> = mutableStateOf(isRunning)

  public fun setRunning(isRunning: Boolean) {
    isRunningState.value = isRunning
  }
}
