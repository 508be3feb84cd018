package unnamed

/**
 * Returns the value associated with [key], or the default value (null) if there is no associated
 * value in the scope.
 */
fun <T> MergeConfig.getValueOrDefault(key: FeatureFlag<T>): T {
    val defaultValue: () -> Any? = NullDefaultProvider
    // An explicit null value is treated the same as a missing key.
    val value = this.values[key] as T?
    return if (value != null) value else defaultValue() as T
}
