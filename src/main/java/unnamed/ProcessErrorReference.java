/*
 * Exposes EventRecorder.processError as a two-argument function bound to the receiver given at
 * construction: invoke casts its arguments to Exception and ErrorType, rejects null ones through
 * the parameter checks, calls processError, and returns EmptyResult.INSTANCE.
 */
package unnamed;

import com.microsoft.clarity.models.telemetry.ErrorType;

public final class ProcessErrorReference extends FunctionReference implements Function2 {
   @Override
   public final Object invoke(Object first, Object second) {
      Exception exception = (Exception)first;
      ErrorType errorType = (ErrorType)second;
      Intrinsics.checkNotNullParameter(exception, "p0");
      Intrinsics.checkNotNullParameter(errorType, "p1");
      EventRecorder.processError((EventRecorder)this.receiver, exception, errorType);
      return EmptyResult.INSTANCE;
   }

   public ProcessErrorReference(Object receiver) {
      super(2, receiver, EventRecorder.class, "processError", "processError(Ljava/lang/Exception;Lcom/microsoft/clarity/models/telemetry/ErrorType;)V", 0);
   }
}
