/*
 * Wraps a Composer, and data-class equality compares only that composer.
 */
package unnamed

data class SkippableUpdater<T>(val composer: Composer)
