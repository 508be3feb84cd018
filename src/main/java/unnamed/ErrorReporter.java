/*
 * Single-method contract that takes an exception paired with its ErrorType.
 */
package unnamed;

import com.microsoft.clarity.models.telemetry.ErrorType;

public interface ErrorReporter {
    void report(Exception exc, ErrorType errorType);
}
