/*
 * Shared one-argument callback that takes an Exception, reports it through ViewTracker.reportError
 * as a SettingCurrentScreenName error and returns EmptyResult.INSTANCE.
 */
package unnamed;

import com.microsoft.clarity.models.telemetry.ErrorType;

public final class ErrorReporter3 extends LambdaBase implements Function1 {
  public static final ErrorReporter3 INSTANCE = new ErrorReporter3();

  public ErrorReporter3() {
    super(1);
  }

  @Override
  public final Object invoke(Object obj) {
    Exception exc = (Exception) obj;
    Intrinsics.g(exc, "it");
    LifecycleErrorListener listener = ViewTracker.listener;
    ViewTracker.reportError(exc, ErrorType.SettingCurrentScreenName);
    return EmptyResult.INSTANCE;
  }
}
