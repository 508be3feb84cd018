/*
 * Lazily builds one component per fragment on first request. Double-checked locking on a volatile
 * field means concurrent callers receive the same instance. Creation needs the fragment to be
 * attached to a host that supplies components. The host's builder is handed the fragment, and the
 * builder's data source, navigator and event logger go into the new component along with it.
 * Static helpers unwrap a context toward an Activity and wrap a context for a fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.util.Objects;

public class LazyFragmentComponentProvider implements ComponentSupplier<Object> {

    public final Fragment fragment;
    public volatile Object component;
    public final Object lock = new Object();

    public LazyFragmentComponentProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stops at the first Activity, or at the first context that is not a ContextWrapper, whichever
     * comes first.
     */
    public static final Context unwrapContext(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public static ContextWrapper wrapContext(final Context base, final Fragment owner) {
        return new ViewComponentManager.FragmentContextWrapper(base, owner);
    }

    /**
     * Throws NullPointerException with the given message if the fragment has no host. The state
     * check fails if the host is not a ComponentSupplier. Must therefore run only after
     * attachment.
     */
    public final Object createComponent() {
        Objects.requireNonNull(
                this.fragment.getHost(),
                "Hilt Fragments must be attached before creating the component.");
        GeneralUtils.checkState(
                this.fragment.getHost() instanceof ComponentSupplier,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                this.fragment.getHost().getClass());
        BuilderEntryPoint entryPoint =
                GeneralUtils.castComponent(this.fragment.getHost(), LazyFragmentComponentProvider.BuilderEntryPoint.class);
        FragmentDependencies fragmentDependencies = (FragmentDependencies) entryPoint.componentBuilder();
        Fragment fragment = this.fragment;
        Objects.requireNonNull(fragmentDependencies);
        Objects.requireNonNull(fragment);
        fragmentDependencies.fragment = fragment;
        FragmentDependencies fragmentDependencies2 = fragmentDependencies;
        return new FragmentComponentImpl(
                fragmentDependencies2.dataSource,
                fragmentDependencies2.navigator,
                fragmentDependencies2.eventLogger,
                fragmentDependencies2.fragment);
    }

    @Override
    public Object generatedComponent() {
        // The unlocked first read skips locking once the component exists. The second read under
        // the lock stops two threads from both creating one.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = this.createComponent();
                }
            }
        }
        return this.component;
    }

    public interface BuilderEntryPoint {
        FragmentLifecycleObserver componentBuilder();
    }
}
