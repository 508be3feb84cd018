package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensatix.editorial.R;

/**
 * View binding for the trading_post_search_screen layout (the trading post search screen's back
 * button, search field and result list).
 */
public final class TradingPostSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final SearchView searchView;
    public final RecyclerView list;

    private TradingPostSearchBinding(LinearLayout rootView, ImageView backButton, SearchView searchView, RecyclerView list) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchView = searchView;
        this.list = list;
    }

    public static TradingPostSearchBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.trading_post_search_screen, null, false);
        return new TradingPostSearchBinding(root, root.findViewById(R.id.backButton), root.findViewById(R.id.searchView),
                root.findViewById(R.id.list));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
