/*
 * Callback that gets an OnboardingHighlightedFeatureFragment when a result is delivered.
 */
package unnamed;

public interface ResultCallback {
    void onResult(OnboardingHighlightedFeatureFragment fragment);
}
