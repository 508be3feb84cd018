/*
 * Single-argument callback that takes an exception, reports it with error type ResumingClarity and
 * returns the shared EmptyResult instance.
 */
package unnamed;

import com.microsoft.clarity.models.telemetry.ErrorType;

public final class ReportErrorFunction extends LambdaBase implements Function1 {
    public static final ReportErrorFunction INSTANCE = new ReportErrorFunction();

    public ReportErrorFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Exception argument fails here with ClassCastException, before the null check runs.
        Exception exc = (Exception) obj;
        Intrinsics.checkNotNullParameter(exc, "it");
        ViewTracker.reportError(exc, ErrorType.ResumingClarity);
        return EmptyResult.INSTANCE;
    }
}
