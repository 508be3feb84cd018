/*
 * Captures a session, error entity, date and count, then forwards them with the invocation
 * argument to RequestDispatcher.dispatch.
 */
package unnamed;

import java.util.Date;

import kotlin.coroutines.Continuation;

public final class DateCheckFunction implements UnaryFunction {
  public final Session session;
  public final ErrorEntity errorEntity;
  public final Date date;
  public final int count;

  public DateCheckFunction(Session session, ErrorEntity errorEntity, Date date, int count) {
    this.session = session;
    this.errorEntity = errorEntity;
    this.date = date;
    this.count = count;
  }

  @Override
  public final Object invoke(Object obj) {
    // The argument is cast to Continuation, so passing anything else throws ClassCastException.
    return RequestDispatcher.dispatch(this.session, this.errorEntity, this.date, this.count, (Continuation) obj);
  }
}
