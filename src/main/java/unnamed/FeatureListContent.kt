/*
 * Lazy-list content that emits one item per feature and has the fragment's renderFeatureItem draw
 * each one.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope

class FeatureListContent(private val features:List<OnboardingHighlightedFeatureFragment.FeatureItem>, private val outer: OnboardingHighlightedFeatureFragment) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(features.size) { position ->
            outer.renderFeatureItem(features[position])
        }
    }
}
