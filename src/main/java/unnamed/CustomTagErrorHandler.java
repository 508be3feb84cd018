/*
 * A stateless one-argument function, shared through INSTANCE, that reports the given exception to
 * the view tracker as a custom-tag error and returns the empty result.
 */
package unnamed;

import com.microsoft.clarity.models.telemetry.ErrorType;

public final class CustomTagErrorHandler extends LambdaBase implements UnaryFunction {

    public static final CustomTagErrorHandler INSTANCE = new CustomTagErrorHandler();

    @Override
    public final Object invoke(Object p1) {
        Exception exception = (Exception) p1;
        Checks.checkNotNullParameter(exception, "it");
        LifecycleErrorListener errorListener = ViewTracker.errorListener;
        ViewTracker.track(exception, ErrorType.SettingCustomTag);
        return EmptyResult.INSTANCE;
    }

    public CustomTagErrorHandler() {
        super(1);
    }
}
