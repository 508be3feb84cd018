/*
 * Click handler whose behaviour is chosen by an integer variant fixed at construction. The four
 * Object fields are cast to different types in each branch. Variant 0 opens the consent preference
 * center through the OTPublishersHeadlessSDK and then acts on a snackbar. Any other variant wraps
 * a thumbnail URL in a one-item media list. It then starts ZoomedImageActivity with the article's
 * title, link, id, post type and share flag, animating from the thumbnail.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.GsonBuilder;
import com.tallatia.editorial.ZoomedImageActivity;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.zensatix.sdk.api.model.hbeditorial.Medium;
import com.zensatix.sdk.api.model.hbeditorial.MediumDetail;
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle;
import com.zensatix.sdk.api.model.hbeditorial.Size;
import com.zensatix.sdk.api.model.hbeditorial.Sizes;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public final class ClickActionListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is the consent branch, and every other value is the article
     * image branch.
     */
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object payload;
    public final /* synthetic */ Object config;
    public final /* synthetic */ Object target;
    public final /* synthetic */ Object extra;

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0: {
                OTPublishersHeadlessSDK sdk = (OTPublishersHeadlessSDK) payload;
                FragmentActivity activity = (FragmentActivity) config;
                OTConfiguration otConfig = (OTConfiguration) target;
                BaseTransientBottomBar snackBar = (Snackbar) extra;

                sdk.showPreferenceCenterUI(activity, otConfig);
                snackBar.b(3);
                return;
            }
            default:
                String thumbnailUrl = (String) payload;
                ArticleActivity articleActivity = (ArticleActivity) config;
                SingleArticle article = (SingleArticle) target;
                ImageView thumbnail = (ImageView) extra;
                Intrinsics.checkNotNullParameter(articleActivity, "this$0");
                Intrinsics.checkNotNullParameter(article, "$article");
                Intrinsics.checkNotNullParameter(thumbnail, "$thumbnail");
                // Only the infra size carries the URL; the original, large and gif sizes are empty
                // strings, so the infra slot is the only one holding an image address.
                Size originalSize = new Size("");
                Size lSize = new Size("");
                Intrinsics.checkNotNullExpressionValue(thumbnailUrl, "thumbnailUrl");
                Size infraSize = new Size(thumbnailUrl);
                Size gifSize = new Size("");
                Sizes sizes = new Sizes(originalSize, lSize, infraSize, gifSize);
                // Width and height are 0 because only the URL is known here.
                MediumDetail mediumDetail = new MediumDetail(Integer.valueOf(0), Integer.valueOf(0), sizes);
                Medium medium = new Medium("", "", "", mediumDetail);
                Intent intent = new Intent(articleActivity, ZoomedImageActivity.class);
                Bundle bundle = new Bundle();
                // The attachment data is a JSON array holding the single synthetic medium,
                // serialized with a default Gson instance.
                bundle.putString("arg_attachment_data", new GsonBuilder().create().toJson(CharListFactory.listOf(new Medium[]{medium})));
                bundle.putString("arg_article_title", article.single_article_title);
                bundle.putString("arg_article_link", article._links.getSelf());
                bundle.putString("arg_article_id", String.valueOf(article.getArticleId()));
                bundle.putString("arg_post_type", article.postType);
                // Slide position 0 points at the only medium in the list.
                bundle.putInt("ns_slide_position", 0);
                bundle.putBoolean("arg_disable_share", article._embedded.isDisableSharing());
                intent.putExtras(bundle);
                // The shared-element animation needs the thumbnail's transition name; when it is
                // null, no activity is started and the click has no effect.
                String transitionName = ViewCompat.Api21Impl.getTransitionName(thumbnail);
                if (transitionName != null) {
                    // Request code 6 identifies this launch when its result returns to
                    // ArticleActivity.
                    articleActivity.startActivityForResult(intent, 6, ActivityOptionsCompat.makeSceneTransitionAnimation(articleActivity, thumbnail, transitionName).toBundle());
                    return;
                }
                return;
        }
    }

    /**
     * Stores the arguments as given; their runtime types must match what the chosen variant casts
     * them to, or onClick throws ClassCastException.
     */
    public /* synthetic */ ClickActionListener2(Object payload, FragmentActivity config, Object target, Object extra, int variant) {
        this.variant = variant;
        this.payload = payload;
        this.config = config;
        this.target = target;
        this.extra = extra;
    }
}
