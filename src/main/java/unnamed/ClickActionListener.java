/*
 * Handles clicks for two screens, chosen by kind: kind 0 passes a checkbox state to
 * OtpcDetailsAdapter.updateParentStatus for one parent entry, and kind 1 packs a gallery's media
 * and article details into a Bundle and opens ZoomedImageActivity. Each constructor sets kind and
 * stores its two objects in receiver and argument, which onClick casts back by kind. All fields
 * are final, so one instance handles repeated clicks the same way.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.google.gson.GsonBuilder;

import com.quarelix.android.common.views.ArticleGalleryViewPager;
import com.tallatia.editorial.ZoomedImageActivity;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONException;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * Only the constructors set this, to 0 or 1; onClick treats 0 as the checkbox branch and every
     * other value as the gallery branch.
     */
    public final int kind;

    public final Object receiver;

    public final Object argument;

    public final int position;

    public ClickActionListener(SingleArticleFragment.GalleryPagerAdapter galleryPagerAdapter, SingleArticleFragment singleArticleFragment, int i) {
        this.kind = 1;
        this.receiver = galleryPagerAdapter;
        this.argument = singleArticleFragment;
        this.position = i;
    }

    /**
     * Position comes before the holder here, unlike in the gallery constructor.
     */
    public ClickActionListener(OtpcDetailsAdapter otpcDetailsAdapter, int i, OtpcDetailsAdapter.ParentViewHolder parentViewHolder) {
        this.kind = 0;
        this.receiver = otpcDetailsAdapter;
        this.position = i;
        this.argument = parentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OtpcDetailsAdapter otpcDetailsAdapter = (OtpcDetailsAdapter) this.receiver;
                int i = this.position;
                OtpcDetailsAdapter.ParentViewHolder parentViewHolder = (OtpcDetailsAdapter.ParentViewHolder) this.argument;
                Objects.requireNonNull(otpcDetailsAdapter);
                try {
                    // A missing "Parent" string throws JSONException, while a missing
                    // "CustomGroupId" becomes an empty string.
                    otpcDetailsAdapter.updateParentStatus(otpcDetailsAdapter.parents.getJSONObject(i).getString("Parent"), otpcDetailsAdapter.parents.getJSONObject(i).optString("CustomGroupId", ""), parentViewHolder.checkBox.isChecked(), false);
                    return;
                } catch (JSONException e) {
                    // Any JSON failure ends here, so the click changes nothing and only passes the
                    // message to OTLogger.a.
                    OTLogger.a(6, "OTPCDetailsAdapter", "Error while setting parent status " + e.getMessage());
                    return;
                }
            default:
                SingleArticleFragment.GalleryPagerAdapter galleryPagerAdapter = (SingleArticleFragment.GalleryPagerAdapter) this.receiver;
                SingleArticleFragment singleArticleFragment = (SingleArticleFragment) this.argument;
                int i2 = this.position;
                Intrinsics.g(galleryPagerAdapter, "this$0");
                Intrinsics.g(singleArticleFragment, "this$1");
                Bundle bundle = new Bundle();
                // The whole mediaList goes to the next screen as one JSON string made by a default
                // Gson.
                bundle.putString("arg_attachment_data", new GsonBuilder().create().toJson(galleryPagerAdapter.mediaList));
                SingleArticle singleArticle = singleArticleFragment.getViewModel().articleLiveData.getValue();
                // Article fields are added only when the view model already holds an article;
                // otherwise the bundle carries only media and position.
                if (singleArticle != null) {
                    bundle.putString("arg_article_title", singleArticle.single_article_title);
                    bundle.putString("arg_article_link", singleArticle._links.getSelf());
                    bundle.putString("arg_article_id", String.valueOf(singleArticle.getArticleId()));
                    bundle.putString("arg_post_type", singleArticle.postType);
                }
                // A listener built with position 2 opens the zoomed view at slide 2.
                bundle.putInt("ns_slide_position", i2);
                Activity activity = singleArticleFragment.getActivity();
                // A fragment with no activity skips the launch.
                if (activity != null) {
                    Intent intent = new Intent(activity, ZoomedImageActivity.class);
                    intent.putExtras(bundle);
                    ArticleBinding articleBinding = singleArticleFragment.binding;
                    if (articleBinding != null) {
                        ArticleGalleryViewPager articleGalleryViewPager = articleBinding.content.layout.galleryPager;
                        WeakHashMap<View, ViewPropertyAnimatorCompat> weakHashMap = ViewCompat.a_5;
                        String k = ViewCompat.i.k(articleGalleryViewPager);
                        // When k is null the launch is skipped entirely.
                        if (k != null) {
                            activity.startActivity(intent, ActivityOptionsCompat.a(activity, articleGalleryViewPager, k).b());
                            return;
                        }
                        return;
                    }
                    // A null binding does not return quietly: the branch ends in throw null after
                    // Intrinsics.p.
                    Intrinsics.p("binding");
                    throw null;
                }
                return;
        }
    }
}
