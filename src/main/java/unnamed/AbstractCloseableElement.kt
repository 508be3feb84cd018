package unnamed

import java.io.Closeable

/**
 * Context elements that are also Closeable; subclasses must implement close().
 */
public abstract class AbstractCloseableElement : te0(), Closeable {

    public companion object {
        init {
            // Context key of these elements: the base key and a safe cast from its elements
            val baseKey = te0.a_5
            val safeCast: (Any?) -> AbstractCloseableElement? = { it as? AbstractCloseableElement }
        }
    }
}
