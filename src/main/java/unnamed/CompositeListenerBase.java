package unnamed;

import com.quarelix.android.common.receiver.ZensatixShareBroadcastReceiver;
import com.tallatia.editorial.life.LifeCycleApp;
import com.tallatia.editorial.widget.small.SmallNewsFeedWidgetProvider;

import java.util.Set;

/**
 * Abstract base that declares what the app's graph offers: the instances it fills and the
 * objects it builds.
 */
public abstract class CompositeListenerBase {
    public abstract void injectShareReceiver(ZensatixShareBroadcastReceiver instance);

    public abstract Navigator2 createNavigator();

    public abstract void injectApp(LifeCycleApp instance);

    public abstract void injectWidget(SmallNewsFeedWidgetProvider instance);

    public abstract FeedHandler createFeedHandler();

    public abstract AuthPreferences provideUserConfigHelper();

    public abstract Set<Boolean> emptyBooleanSet();
}
