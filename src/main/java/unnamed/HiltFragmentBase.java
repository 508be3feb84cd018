/*
 * Gives a fragment a lazily built component context and runs its injection once. Both onAttach
 * overloads call initContext before inject, so the wrapper exists first. getContext returns that
 * wrapper instead of the host context, the inflater is cloned around this fragment, and inject
 * requires a FeedFragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

// Hilt base class: wraps the fragment context and injects the fragment once on attach.
public abstract class HiltFragmentBase extends AbstractArticleFragment {
    public boolean injected = false;
    public ContextWrapper componentContext;
    public boolean contextAttached;

    private void initContext() {
        // Built only once; later calls keep the first wrapper even if the fragment attaches again.
        if (componentContext == null) {
            componentContext = LazyFragmentComponentProvider.wrapContext(super.getContext(), this);
            contextAttached = ContextChecks.isHiltContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, with no host context and no flagged context, returns null like a plain
        // fragment instead of wrapping null.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            FragmentComponentManager manager = (FragmentComponentManager) generatedComponent();
            manager.injectFragment((FeedFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
            new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach is allowed only to the activity the existing wrapper wraps; any other
        // activity fails this check with the given message.
        GeneralUtils.checkState(
            componentContext == null
                || LazyFragmentComponentProvider.unwrapContext(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
