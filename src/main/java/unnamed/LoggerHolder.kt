/*
 * Wraps a single Logger reference in a read-only holder.
 */
package unnamed

internal class LoggerHolder(val logger: Logger)
