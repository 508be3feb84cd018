/*
 * Stateless singleton one-argument function that reports the Exception it receives to ViewTracker
 * under the masking error type and returns Unit. A null argument fails the non-null check first.
 */
package unnamed;

import com.microsoft.clarity.models.telemetry.ErrorType;

public final class MaskingErrorReporter extends Lambda implements Function1 {
    public static final MaskingErrorReporter INSTANCE = new MaskingErrorReporter();

    @Override
    public final Object invoke(Object obj) {
        Exception exc = (Exception) obj;
        Intrinsics.checkNotNullParameter(exc, "it");
        LifecycleErrorListener lifecycleErrorListener = ViewTracker.errorListener;
        ViewTracker.report(exc, ErrorType.Masking);
        return Unit.INSTANCE;
    }

    public MaskingErrorReporter() {
        super(1);
    }
}
