/*
 * Runs one of three fixed jobs, chosen by the task id given at construction, so one Runnable type
 * can be posted for each. Every branch checks CrashGuard before touching a component and reports
 * any Throwable back to it, so a failing component does not throw out of run. Id 0 logs purchases,
 * id 1 turns on the integrity feature, and any other id notifies the registered callbacks.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class BackgroundTask implements Runnable {
    public static final BackgroundTask LOG_PURCHASES = new BackgroundTask(0);
    public static final BackgroundTask ENABLE_INTEGRITY = new BackgroundTask(1);
    public static final BackgroundTask NOTIFY_CALLBACKS = new BackgroundTask(2);
    public final int taskId;

    public BackgroundTask(int i) {
        this.taskId = i;
    }

    @Override
    public final void run() {
        // Ids 0 and 1 have their own branches; any other value, not just 2, falls through to the
        // callback branch.
        switch (this.taskId) {
            case 0:
                {
                    Context context = SdkContext.getContext();
                    PurchaseQueries queries = PurchaseQueries.INSTANCE;
                    ArrayList<String> inAppPurchases = PurchaseQueries.getInAppPurchases(context, PurchaseTracker.billingService);
                    // In-app purchases are logged first with the flag false; subscriptions follow
                    // with the flag true.
                    PurchaseTracker.logPurchases(PurchaseTracker.INSTANCE, context, inAppPurchases, false);
                    Object billingService = PurchaseTracker.billingService;
                    boolean crashing = CrashGuard.isCrashing(PurchaseQueries.class);
                    // Stays null when PurchaseQueries is flagged as crashing or when the query
                    // throws, and that null is still passed on to logPurchases.
                    ArrayList<String> subscriptions = null;
                    if (!crashing) {
                        try {
                            subscriptions = queries.filterPurchases(queries.getPurchases(context, billingService, "subs"));
                        } catch (Throwable t) {
                            CrashGuard.handleThrowable(t, PurchaseQueries.class);
                        }
                    }
                    PurchaseTracker.logPurchases(PurchaseTracker.INSTANCE, context, subscriptions, true);
                    return;
                }
            case 1:
                {
                    if (!CrashGuard.isCrashing(IntegrityFeature.class)) {
                        try {
                            if (!CrashGuard.isCrashing(IntegrityManager.class)) {
                                try {
                                    IntegrityManager.enabled = true;
                                    // The sample flag is read from remote flags for the current
                                    // app id and defaults to false when it is absent.
                                    IntegrityManager.isSampleEnabled = RemoteFlags.getFlag("FBSDKFeatureIntegritySample", SdkContext.getAppId(), false);
                                } catch (Throwable t) {
                                    CrashGuard.handleThrowable(t, IntegrityManager.class);
                                }
                            }
                        } catch (Throwable t) {
                            CrashGuard.handleThrowable(t, IntegrityFeature.class);
                        }
                    }
                    return;
                }
            default:
                {
                    if (!CrashGuard.isCrashing(CallbackRegistry.class)) {
                        try {
                            try {
                                for (CallbackRegistry.Callback callback : CallbackRegistry.callbacks) {
                                    callback.onComplete(true);
                                }
                            } finally {
                                // This runs even when a callback throws, so the processing flag is
                                // always cleared; callbacks after the failing one are skipped and
                                // the error goes to CrashGuard.
                                CallbackRegistry.isProcessing.set(false);
                            }
                        } catch (Throwable t) {
                            CrashGuard.handleThrowable(t, CallbackRegistry.class);
                        }
                    }
                    return;
                }
        }
    }
}
