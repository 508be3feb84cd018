/*
 * An Executor whose execute and toString both throw NullPointerException, so every task submission
 * and string conversion fails.
 */
package unnamed

import java.util.concurrent.Executor

class ThrowingExecutor: Executor {
    override fun execute(command: Runnable?) {
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }
}
