/*
 * Four named policy constants; the enum itself carries no behavior.
 */
package unnamed

public enum class ExistingWorkPolicy {
  REPLACE,

  KEEP,

  APPEND,

  APPEND_OR_REPLACE
}
