package unnamed

/**
 * Holds the available feature flags.
 */
object FeatureFlags {
    /**
     * The "TestTagsAsResourceId" flag; merging keeps the first value.
     */
    val testTagsAsResourceId: FeatureFlag<Boolean> = FeatureFlag("TestTagsAsResourceId") { flag, _ -> flag }
}
