/*
 * Holds a session, its configuration and a resume handler. During construction it registers itself
 * with the given lifecycle and adds an xi6 callback wrapping itself to the session's a_16
 * collection. Of its callbacks, only onActivityPaused does more than pass its arguments to u72.g:
 * it calls n on the resume handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.microsoft.clarity.models.telemetry.ErrorType;

public final class LifecycleErrorListener implements sb6 {
    public final li6 session;
    public final kk6 sessionConfig;
    public final jj6 resumeHandler;

    public LifecycleErrorListener(Context context, li6 session, kk6 sessionConfig, jj6 resumeHandler, ga6 lifecycle) {
        this.session = session;
        this.sessionConfig = sessionConfig;
        this.resumeHandler = resumeHandler;
        ((se6) lifecycle).b(this);
        xi6 callback = new xi6(this);
        ve6.c("Register a callback.");
        session.a_16.add(callback);
    }

    @Override
    public final void c(Exception exception, ErrorType errorType) {
        u72.g(exception, "exception");
        u72.g(errorType, "errorType");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        u72.g(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        u72.g(activity, "activity");
        this.resumeHandler.n();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        u72.g(activity, "activity");
    }
}
