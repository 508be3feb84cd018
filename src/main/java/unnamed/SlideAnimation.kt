/*
 * Pairs a function from full size to offset with its animation spec.
 */
package unnamed

data class SlideAnimation(
    val slideOffset: (fullSize: p52) -> j52,
    val animationSpec: ie1<j52>
) {
    override fun toString(): String = "Slide(slideOffset=$slideOffset, animationSpec=$animationSpec)"
}
