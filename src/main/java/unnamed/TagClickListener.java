/*
 * Click handler for one tag cell. Depending on a flag fixed at construction, it calls the holder's
 * see-more callback, or it passes the Link stored at its position to the holder's item callback.
 */
package unnamed;

import android.view.View;

import com.zensatix.sdk.api.model.hbeditorial.Link;

import java.util.ArrayList;

public final class TagClickListener implements View.OnClickListener {
    public final boolean isSeeMore;
    public final TagViewHolder host;
    public final ArrayList tagLists;
    public final int position;

    @Override
    public final void onClick(View view) {
        boolean seeMore = isSeeMore;
        TagViewHolder host = this.host;
        ArrayList tagLists = this.tagLists;
        int position = this.position;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // The flag is fixed when the listener is created, so one listener always takes the same
        // branch.
        if (seeMore) {
            TagViewHolder.TagCollapseCallback callback = host.onSeeMoreClickListener;
            if (callback == null) {
                // Throws when the holder's callback was never set. The following throw null is
                // never reached.
                Intrinsics.throwUninitializedPropertyAccessException("onSeeMoreClickListener");
                throw null;
            }
            callback.onSeeMoreClick();
        } else {
            TagViewHolder.TagClickListener onItemClickListener = host.onItemClickListener;
            if (onItemClickListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                throw null;
            }
            // Uses the position captured at construction. If the list shrank since then, this
            // throws IndexOutOfBoundsException, and a non-Link element fails at the cast.
            Object item = tagLists.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "tagLists[position]");
            onItemClickListener.onTagClick((Link) item);
        }
    }

    public TagClickListener(boolean isSeeMore, TagViewHolder host, ArrayList tagLists, int position) {
        this.isSeeMore = isSeeMore;
        this.host = host;
        this.tagLists = tagLists;
        this.position = position;
    }
}
