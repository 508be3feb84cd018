/*
 * Abstraction through which callers obtain an ArticleLoggingObject instance.
 */
package unnamed

interface LoggingFactory {
    fun createLoggingObject(): ArticleLoggingObject
}
