/*
 * View binding that holds the child views of the search screen layout. inflate inflates the layout
 * without a parent and looks up each required child by ID in a fixed order. If every child is
 * found, it builds the binding with the root cast to ConstraintLayout; the first missing child
 * stops the chain and causes a NullPointerException naming that resource. A second constructor
 * takes a different set of widgets, such as text views and a switch, and stores them in the same
 * fields. That is why several fields are declared as Object and why getRoot casts.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensatix.editorial.R;

public final class SearchScreenBinding implements ViewBinding {
    // The Object fields hold different view types depending on which constructor built the binding.
    public final RelativeLayout searchViewContainer;
    public final ImageView searchViewBackButton;
    public final Object rootView;
    public final RecyclerView trendingSearchRecyclerView;
    public final Object lylibUiLoadingCircle;
    public final View trendingSearchContainer;
    public final Object searchOverlay;
    public final RelativeLayout suggestionLoadingLayout;
    public final Object searchResultFrameLayout;
    public final SearchView searchView;

    /**
     * Not called by inflate: it stores imageView2 as the root, the three TextViews in the
     * Object-typed fields and the SwitchCompat as trendingSearchContainer.
     */
    public SearchScreenBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, RecyclerView recyclerView, TextView textView, SwitchCompat switchCompat, TextView textView2, RelativeLayout relativeLayout2, TextView textView3, SearchView searchView) {
        this.searchViewContainer = relativeLayout;
        this.searchViewBackButton = imageView;
        this.rootView = imageView2;
        this.trendingSearchRecyclerView = recyclerView;
        this.lylibUiLoadingCircle = textView;
        this.trendingSearchContainer = switchCompat;
        this.searchOverlay = textView2;
        this.suggestionLoadingLayout = relativeLayout2;
        this.searchResultFrameLayout = textView3;
        this.searchView = searchView;
    }

    /**
     * The constructor that inflate uses; each argument goes into the field of the same name.
     */
    public SearchScreenBinding(ConstraintLayout rootView, ProgressBar lylibUiLoadingCircle, View searchOverlay, FrameLayout searchResultFrameLayout, SearchView searchView, ImageView searchViewBackButton, RelativeLayout searchViewContainer, RelativeLayout suggestionLoadingLayout, RelativeLayout trendingSearchContainer, RecyclerView trendingSearchRecyclerView) {
        this.rootView = rootView;
        this.lylibUiLoadingCircle = lylibUiLoadingCircle;
        this.searchOverlay = searchOverlay;
        this.searchResultFrameLayout = searchResultFrameLayout;
        this.searchView = searchView;
        this.searchViewBackButton = searchViewBackButton;
        this.searchViewContainer = searchViewContainer;
        this.suggestionLoadingLayout = suggestionLoadingLayout;
        this.trendingSearchContainer = trendingSearchContainer;
        this.trendingSearchRecyclerView = trendingSearchRecyclerView;
    }

    @Override
    public View getRoot() {
        // The cast succeeds for both constructors, since an ImageView and a ConstraintLayout are
        // both Views.
        return (View) rootView;
    }

    public static SearchScreenBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned view is the layout's own root,
        // not attached to anything; the caller must add it to a hierarchy.
        View inflate = inflater.inflate(R.layout.search_screen_activity, null, false);
        // missingId always holds the ID of the lookup in progress, so the exception below names the first
        // view that was not found.
        int missingId = R.id.lylib_ui_loading_circle;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.lylib_ui_loading_circle);
        // Each lookup runs only if the previous one succeeded, so a null at any step skips the
        // rest and falls through to the throw.
        if (progressBar != null) {
            missingId = R.id.searchOverlay;
            View searchOverlay = ViewBindings.findChildViewById(inflate, R.id.searchOverlay);
            if (searchOverlay != null) {
                missingId = R.id.searchResultFrameLayout;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.searchResultFrameLayout);
                if (frameLayout != null) {
                    missingId = R.id.searchView;
                    // For example, if no SearchView is found here, missingId is still
                    // R.id.searchView when control reaches the throw.
                    SearchView searchView = (SearchView) ViewBindings.findChildViewById(inflate, R.id.searchView);
                    if (searchView != null) {
                        missingId = R.id.searchViewBackButton;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.searchViewBackButton);
                        if (imageView != null) {
                            missingId = R.id.searchViewContainer;
                            RelativeLayout searchViewContainer = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.searchViewContainer);
                            if (searchViewContainer != null) {
                                missingId = R.id.suggestionLoadingLayout;
                                RelativeLayout suggestionLoadingLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.suggestionLoadingLayout);
                                if (suggestionLoadingLayout != null) {
                                    missingId = R.id.trendingSearchContainer;
                                    RelativeLayout trendingSearchContainer = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.trendingSearchContainer);
                                    if (trendingSearchContainer != null) {
                                        missingId = R.id.trendingSearchRecyclerView;
                                        // This is the last lookup, and the only path that returns
                                        // instead of throwing.
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.trendingSearchRecyclerView);
                                        if (recyclerView != null) {
                                            // Requires the layout's root element to be a
                                            // ConstraintLayout; any other root type makes this
                                            // cast throw ClassCastException.
                                            return new SearchScreenBinding((ConstraintLayout) inflate, progressBar, searchOverlay, frameLayout, searchView, imageView, searchViewContainer, suggestionLoadingLayout, trendingSearchContainer, recyclerView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
