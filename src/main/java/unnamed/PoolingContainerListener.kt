/*
 * On detach, calls container.onDetached unless some ancestor View in container's parent chain has
 * its pooling-container tag set to true; a missing or non-Boolean tag counts as false.
 */
package unnamed

import android.view.View
import com.zensatix.editorial.R

class PoolingContainerListener(private val container: TargetController) :
  View.OnAttachStateChangeListener {
  override fun onViewDetachedFromWindow(v: View) {
    val yes =
      generateSequence(container.parent) { it.parent }
        .filterIsInstance<View>()
        .any { it.getTag(R.id.is_pooling_container_tag) as? Boolean ?: false }
    if (!yes) container.onDetached()
  }

  override fun onViewAttachedToWindow(v: View) {}
}
