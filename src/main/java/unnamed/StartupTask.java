/*
 * Bundles five startup jobs as Runnables selected by kind. They initialize the engine, fetch app
 * settings for each application id in the stored tokens, and run pending tasks. The others restore
 * the last session from default shared preferences when none is in memory, and load models from a
 * preferences cache or a fresh fetch. The token, pending-task and model branches consult
 * ErrorReporter: a disabled class skips its work, and a thrown error goes to the reporter instead
 * of propagating. Any kind other than 0 to 3 runs the model branch.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public final class StartupTask implements Runnable
{
	public final int kind;
	
	public StartupTask(int kind)
    {
        this.kind = kind;
    }

    public static final StartupTask INIT_ENGINE = new StartupTask(0);
    public static final StartupTask LOAD_TRACKING_SETS = new StartupTask(1);
    public static final StartupTask CHECK_SESSION = new StartupTask(2);
    public static final StartupTask RESTORE_SESSION = new StartupTask(3);
    public static final StartupTask LOAD_MODELS = new StartupTask(4);
	
	@Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final EngineInitializer initializer = EngineInitializer.INSTANCE;
                EngineInitializer.initialize();
                return;
            }
            case 1: {
                // A set of ids means each app's settings are fetched once, even when several
                // tokens share an application id.
                final HashSet set = new HashSet();
                final TokenStore store = TokenStore.INSTANCE;
                // Starts as an empty set, so a disabled TokenStore or a failed read leads to no
                // fetches.
                Object tokens = new HashSet<AuthToken>();
                if (!ErrorReporter.isDisabled(TokenStore.class)) {
                    try {
                        tokens = TokenStore.cache.getTokens();
                    }
                    catch (final Throwable t) {
                        ErrorReporter.handle(t, TokenStore.class);
                    }
                }
                final Iterator<AuthToken> iterator = ((Set<AuthToken>)tokens).iterator();
                while (iterator.hasNext()) {
                    set.add(iterator.next().getApplicationId());
                }
                final Iterator<String> iterator2 = set.iterator();
                while (iterator2.hasNext()) {
                    final AppSettingsFetcher fetcher = AppSettingsFetcher.INSTANCE;
                    AppSettingsFetcher.fetch(iterator2.next(), true);
                }
                return;
            }
            case 2: {
                // Skipped entirely when PendingTaskRunner is disabled; a failure is reported, not
                // propagated.
                if (ErrorReporter.isDisabled(PendingTaskRunner.class)) {
                    return;
                }
                try {
                    PendingTaskRunner.INSTANCE.runPending();
                    return;
                }
                catch (final Throwable t) {
                    ErrorReporter.handle(t, PendingTaskRunner.class);
                    return;
                }
            }
            case 3: {
                // Restores only when nothing is in memory, so an existing session is never
                // overwritten.
                if (SessionState.currentSession == null) {
                    final SdkConfig config = SdkConfig.INSTANCE;
                    final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(SdkConfig.getApplicationContext());
                    final long long2 = defaultSharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L);
                    final long long3 = defaultSharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L);
                    final String string2 = defaultSharedPreferences.getString("com.facebook.appevents.SessionInfo.sessionId", (String)null);
                    SessionRecord session = null;
                    // A session is rebuilt only when start time, end time and id were all stored.
                    // If any is missing, for example a start time of 0, currentSession stays null.
                    if (long2 != 0L) {
                        session = null;
                        if (long3 != 0L) {
                            session = null;
                            if (string2 != null) {
                                session = new SessionRecord(long2, long3, null, 4);
                                session.interruptionCount = defaultSharedPreferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0);
                                final SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(SdkConfig.getApplicationContext());
                                Object source;
                                // Source app info is attached only when the calling-package key
                                // exists; openedByApplink defaults to false.
                                if (defaultSharedPreferences2.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                                    final String string3 = defaultSharedPreferences2.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", (String)null);
                                    final boolean boolean1 = defaultSharedPreferences2.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false);
                                    source = new LinkClassification(string3, boolean1, null);
                                }
                                else {
                                    source = null;
                                }
                                session.sourceApplication = (LinkClassification)source;
                                // Set to the moment of this restore, not read from preferences.
                                session.restoreTime = System.currentTimeMillis();
                                // A malformed stored id makes UUID.fromString throw, and nothing
                                // in this branch catches it.
                                final UUID fromString = UUID.fromString(string2);
                                NullChecks.checkExpression(fromString, "fromString(sessionIDStr)");
                                session.sessionId = fromString;
                            }
                        }
                    }
                    SessionState.currentSession = session;
                    return;
                }
                return;
            }
            default: {
                final ModelStore store = ModelStore.INSTANCE;
                if (!ErrorReporter.isDisabled(ModelStore.class)) {
                    try {
                        final SdkConfig config = SdkConfig.INSTANCE;
                        final SharedPreferences sharedPreferences = SdkConfig.getApplicationContext().getSharedPreferences("com.facebook.internal.MODEL_STORE", 0);
                        final String string = sharedPreferences.getString("models", (String)null);
                        JSONObject models;
                        // A missing or empty stored string starts from an empty JSON object.
                        if (string == null || string.length() == 0) {
                            models = new JSONObject();
                        }
                        else {
                            models = new JSONObject(string);
                        }
                        final long long1 = sharedPreferences.getLong("model_request_timestamp", 0L);
                        final FeatureGate gate = FeatureGate.INSTANCE;
                        fetch: {
                            // The cache is reused only when ModelRequest is enabled, the stored
                            // models are non-empty and the timestamp is recent. For example, a
                            // timestamp two days old breaks out and keeps the cached JSON. Four
                            // days old, a zero timestamp or the feature being off falls through to
                            // fetchModels.
                            if (FeatureGate.isEnabled(FeatureGate.Feature.ModelRequest) && models.length() != 0) {
                                boolean recentRequest = false;
                                final ModelStore cached = ModelStore.INSTANCE;
                                if (!ErrorReporter.isDisabled(cached) && long1 != 0L) {
                                    try {
                                        // stored models younger than three days are reused
                                        if (System.currentTimeMillis() - long1 < 259200000L) {
                                            recentRequest = true;
                                        }
                                    }
                                    catch (final Throwable t) {
                                        ErrorReporter.handle(t, cached);
                                    }
                                }
                                if (recentRequest) {
                                    break fetch;
                                }
                            }
                            // A null fetch ends run without loading anything and leaves
                            // preferences unchanged.
                            models = ModelStore.INSTANCE.fetchModels();
                            if (models == null) {
                                return;
                            }
                            // Saves the fresh models with the current time, which the next run's
                            // age check compares against.
                            sharedPreferences.edit().putString("models", models.toString()).putLong("model_request_timestamp", System.currentTimeMillis()).apply();
                        }
                        // Reached with either the cached or the freshly fetched models; models are
                        // added before features are enabled.
                        final ModelStore loaded = ModelStore.INSTANCE;
                        loaded.addModels(models);
                        loaded.enableFeatures();
                    }
                    catch (final Exception ex) {}
                    catch (final Throwable t) {
                        ErrorReporter.handle(t, ModelStore.class);
                    }
                }
                return;
            }
        }
    }
	
}
