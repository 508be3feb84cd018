/*
 * Gives a fragment a wrapped component context and injects it on attach: each onAttach variant
 * builds the wrapper through initializeContext and then calls inject, which hands the fragment to
 * the generated component's accept a single time. getContext returns the wrapped context, and the
 * layout inflater is cloned into a fragment context wrapper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base fragment that wraps its context for component injection and injects itself once attached.
 */
public abstract class HiltFragment extends BaseFragment {
    public boolean injected = false;
    public boolean contextChecked;
    public ContextWrapper componentContext;

    public HiltFragment() {
        super();
    }

    // Injects the fragment if it hasn't been injected yet
    @Override
    public void inject() {
        if (!injected) {
            // Set before accept runs, so a second inject call during injection does nothing.
            injected = true;
            ((PostSelectionListener) generatedComponent())
                    .accept((TradingPostBrandListFragment) HiltFragment.this);
        }
    }

    private void initializeContext() {
        // Wraps the fragment's context once.
        if (componentContext == null) {
            componentContext = LazyFragmentComponentProvider.wrapContext(super.getContext(), this);
            // Records whether FragmentContextFix is enabled, which getContext consults once the
            // base context is gone.
            contextChecked = FragmentContextFix.isEnabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach or a re-attach to the same activity passes; attaching to a different
        // activity fails the check.
        Preconditions.checkState(
                componentContext == null
                        || LazyFragmentComponentProvider.unwrapContext(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(original, this));
    }

    @Override
    public Context getContext() {
        // After detach the base context is null: without the fix flag callers get null, and with
        // it they keep the wrapped context.
        if (super.getContext() == null && !contextChecked) {
            return null;
        } else {
            initializeContext();
            return componentContext;
        }
    }
}
