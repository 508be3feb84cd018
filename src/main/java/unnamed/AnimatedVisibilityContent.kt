/*
 * Composes inside an animated-visibility scope: it provides ContentStyleValue for
 * DefaultContentStyle, then renders AnimatedVisibilityInnerContent with the stored login state,
 * event callback and dirty value.
 */
package unnamed

class AnimatedVisibilityContent(
  private val uiState: LoginUiState,
  private val onEvent: (UiEvent) -> Unit,
  private val dirty: Int
) : Function3<AnimatedVisibilityScope2, Composer2, Int, Unit> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(
    scope: AnimatedVisibilityScope2,
    composer: Composer2,
    changed: Int
  ) {
    CompositionLocalProvider(
      arrayOf(DefaultContentStyle provides ContentStyleValue),
      composableLambda(
        composer,
        -674132115,
        true,
        AnimatedVisibilityInnerContent(uiState, onEvent, dirty)
      ) as Function2<Composer2, Int, Unit>,
      composer,
      56
    )
  }
}
