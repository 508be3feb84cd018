/*
 * Handles a click by switching on the integer mode, then casting the untyped target and payload
 * fields to the types that branch expects; a mismatch throws ClassCastException. Mode 0 passes a
 * JSON group and an opt-out level as arguments to a details dialog fragment and shows it. Mode 1
 * writes a checkbox's state to a consent store for the item at index. Any other mode serializes a
 * media list and starts a zoomed image activity with a shared-element transition from the gallery
 * pager.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.quarelix.android.common.views.ArticleGalleryViewPager;
import com.tallatia.editorial.ZoomedImageActivity;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle;

import java.util.Objects;

import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final int index;

    /** Mode 0 opens the details dialog, mode 1 toggles a group's consent, any other mode opens the zoomed gallery. */
    public ActionClickListener(Object target, Object payload, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    /**
     * Fixes mode 0; note the argument order differs from the general constructor, with position
     * stored in index and the JSON object in payload.
     */
    public ActionClickListener(PcDetailsContext pcDetails, int position, JSONObject subGroupsArray) {
        this.mode = 0;
        this.target = pcDetails;
        this.index = position;
        this.payload = subGroupsArray;
    }

    @Override
    public final void onClick(View clickView) {
        switch (mode) {
            case 0:
                PcDetailsContext pcDetails = (PcDetailsContext) target;
                JSONObject subGroupArray = (JSONObject) payload;
                // Skipping an already-added fragment keeps a second tap from showing the same
                // fragment instance again while it is still attached.
                if (!pcDetails.detailsFragment.isAdded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SUBGROUP_ARRAY", subGroupArray.toString());
                    // Only a group that carries a SubGroups key gets the parent position in its
                    // arguments.
                    if(subGroupArray.has("SubGroups")) {
                        bundle.putInt("PARENT_POSITION", index);
                    }
                    bundle.putString("sdkLevelOptOutShow", pcDetails.optOutConfig.optOutLevel);
                    pcDetails.detailsFragment.setArguments(bundle);
                    pcDetails.detailsFragment.show(((ql1) pcDetails.activity).getSupportFragmentManager(), "OT_PC_DETAILS");
                }
                return;
            case 1:
                GroupAdapter adapter = (GroupAdapter) target;
                GroupAdapter.OptInViewHolder holder = (GroupAdapter.OptInViewHolder) payload;
                // The checkbox state at click time picks consent true with status OPT_IN or false
                // with OPT_OUT, keeping the store and the item's status in step; a null item key
                // makes requireNonNull throw before anything is written.
                if (holder.checkBox.isChecked()) {
                    Objects.requireNonNull(adapter.items.get(index).itemKey);
                    adapter.consentStore.setConsent(adapter.items.get(index).itemId, adapter.items.get(index).itemKey, true);
                    adapter.items.get(index).status = "OPT_IN";
                } else {
                    Objects.requireNonNull(adapter.items.get(index).itemKey);
                    adapter.consentStore.setConsent(adapter.items.get(index).itemId, adapter.items.get(index).itemKey, false);
                    adapter.items.get(index).status = "OPT_OUT";
                }
                return;
            default:
                ArticleActivity.MediaGalleryAdapter mediaAdapter = (ArticleActivity.MediaGalleryAdapter) target;
                ArticleActivity article = (ArticleActivity) payload;
                Bundle detailBundle = new Bundle();
                // The whole media list goes over as one JSON string, while the tapped slide is
                // passed separately as ns_slide_position.
                detailBundle.putString("arg_attachment_data", new GsonProvider().gson().toJson(mediaAdapter.mediaList));
                SingleArticle article1 = article.currentArticle;
                // With no current article, the four article extras are simply left out of the
                // bundle.
                if (article1 != null) {
                    detailBundle.putString("arg_article_title", article1.single_article_title);
                    detailBundle.putString("arg_article_link", article1._links.getSelf());
                    detailBundle.putString("arg_article_id", String.valueOf(article1.getArticleId()));
                    detailBundle.putString("arg_post_type", article1.postType);
                }
                detailBundle.putInt("ns_slide_position", index);
                Intent transitionIntent = new Intent(article, ZoomedImageActivity.class);
                transitionIntent.putExtras(detailBundle);

                ArticleGalleryViewPager galleryPager = article.binding.contentBinding.galleryContainer.galleryPager;
                String transitionViewName = ViewCompat.getTransitionName(galleryPager);
                // The activity is started only when the pager has a transition name; with a null
                // name, the click opens nothing.
                if (transitionViewName != null) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(article, galleryPager, transitionViewName);
                    article.startActivity(transitionIntent, options.toBundle());
                }
                return;
        }
    }
}
