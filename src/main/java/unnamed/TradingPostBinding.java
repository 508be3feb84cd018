package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarelix.android.common.views.IndexableRecycleView;

/**
 * View binding for the tradingpost_brandlist_fragment layout, built by TradingPostBrandListFragment
 * from the views it looks up.
 */
public final class TradingPostBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView alphabetIndex;
    public final FrameLayout alphabetOverlay;
    public final IndexableRecycleView indexRecyclerView;
    public final RecyclerView listRecycleView;
    public final ImageView searchIcon;
    public final SearchView searchView;
    public final Toolbar toolbar;

    public TradingPostBinding(ConstraintLayout rootView, TextView alphabetIndex, FrameLayout alphabetOverlay,
            IndexableRecycleView indexRecyclerView, RecyclerView listRecycleView, ImageView searchIcon,
            SearchView searchView, Toolbar toolbar) {
        this.rootView = rootView;
        this.alphabetIndex = alphabetIndex;
        this.alphabetOverlay = alphabetOverlay;
        this.indexRecyclerView = indexRecyclerView;
        this.listRecycleView = listRecycleView;
        this.searchIcon = searchIcon;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
