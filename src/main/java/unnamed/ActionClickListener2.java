/*
 * Handles a click in one of three ways, chosen by `kind`, using four untyped fields whose types
 * depend on that kind. Kind 0 copies a consent group's toggle state to its opted-out sub-groups
 * and then to the group itself. Kind 1 opens `ZoomedImageActivity` for an article thumbnail with a
 * shared-element transition. Any other kind opens `TradingPostGenericActivity` for a drops
 * section's "see more" link. `onClick` casts `target`, `data` and `extra` to the types its branch
 * expects, so constructing a listener with mismatched objects fails with a `ClassCastException` at
 * click time.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.GsonBuilder;

import com.tallatia.editorial.ZoomedImageActivity;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity;
import com.zensatix.sdk.api.model.hbeditorial.Medium;
import com.zensatix.sdk.api.model.hbeditorial.MediumDetail;
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle;
import com.zensatix.sdk.api.model.hbeditorial.Size;
import com.zensatix.sdk.api.model.hbeditorial.Sizes;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.Arrays;
import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * 0 selects the consent branch, 1 the zoom branch, and any other value the drops branch.
     */
    public final int kind;
    /**
     * Holds the consent group `JSONObject` for kind 0, the `SingleArticle` for kind 1, and the
     * `DropSectionViewHolder` otherwise.
     */
    public final Object data;
    /**
     * Holds the `GroupHolder` for kind 0, the thumbnail `ImageView` for kind 1, and the
     * `SeeMoreData` otherwise.
     */
    public final Object extra;
    /**
     * Holds the parent group id for kind 0, the thumbnail URL for kind 1, and the tab name
     * template otherwise.
     */
    public final String text;
    public final Object target;

    /**
     * Fixes kind 0 and maps `details` to `target`, `group` to `data`, `holder` to `extra` and
     * `groupId` to `text`.
     */
    public ActionClickListener2(PcDetailsContext details, JSONObject group, PcDetailsContext.GroupHolder holder, String groupId) {
        this.kind = 0;
        this.target = details;
        this.data = group;
        this.extra = holder;
        this.text = groupId;
    }

    @Override
    public final void onClick(View view) {
        String tabName;
        // kind selects which of the three click actions this listener performs
        int type = this.kind;
        String seeMoreUrl = "";
        if (type != 0) {
            if (type != 1) {
                String tabTemplate = this.text;
                DropListType dropSectionType = (DropListType) this.target;
                RecyclerView.b0 holder = (DropSectionViewHolder) this.data;
                SeeMoreData seeMoreData = (SeeMoreData) this.extra;
                int ignoredPosition = DropSectionViewHolder.defaultPosition;
                u72.g(dropSectionType, "$dropSectionType");
                u72.g(holder, "this$0");
                u72.g(seeMoreData, "$seeMoreData");
                // With no template the tab name extra is null; otherwise the formatted name, e.g.
                // key "rare" giving "drops_list_rare", is passed with the template and
                // "drops_list" to `StringExtensions.replace`.
                if (tabTemplate != null) {
                    tabName = String.format("drops_list_%s", Arrays.copyOf(new Object[]{dropSectionType.getKey()}, 1));
                    u72.f(tabName, "format(format, *args)");
                    tabName = StringExtensions.replace(tabTemplate, "drops_list", tabName, false, 4);
                } else {
                    tabName = null;
                }
                // A display name of "Rare" gives the label "Rare Drops".
                String tabLabel = String.format("%s Drops", Arrays.copyOf(new Object[]{dropSectionType.getDisplayName()}, 1));
                u72.f(tabLabel, "format(format, *args)");
                Context context = holder.a_14.getContext();
                Intent intent = new Intent(context, TradingPostGenericActivity.class);
                String url = seeMoreData.link.getUrl();
                // A null link URL falls back to the empty string, so `ARG_URL` is never null.
                if (url != null) {
                    seeMoreUrl = url;
                }
                intent.putExtra("ARG_URL", seeMoreUrl);
                intent.putExtra("ARG_TAB_NAME", tabName);
                intent.putExtra("ARG_TAB_LABEL", tabLabel);
                holder.a_14.getContext().startActivity(intent);
                return;
            }
            String thumbnailUrl = this.text;
            ComponentActivity activity = (ql1) this.target;
            SingleArticle article = (SingleArticle) this.data;
            ImageView thumbnail = (ImageView) this.extra;
            int ignoredIndex = SingleArticleFragment.defaultIndex;
            u72.g(activity, "$this_apply");
            u72.g(article, "$article");
            u72.g(thumbnail, "$thumbnail");
            u72.f(thumbnailUrl, "thumbnailUrl");
            // Wraps the thumbnail URL as a single medium: only the third `Size` carries the URL,
            // the others get empty strings and the dimensions are zero.
            Medium medium = new Medium("", "", "", new MediumDetail(0, 0, new Sizes(new Size(""), new Size(""), new Size(thumbnailUrl), new Size(""))));
            Intent zoomIntent = new Intent(activity, ZoomedImageActivity.class);
            Bundle bundle = new Bundle();
            // Serializes a one-element list of that medium, so the slide position below is 0.
            bundle.putString("arg_attachment_data", new GsonBuilder().create().h(ApiHolder.listOf(new Medium[]{medium})));
            bundle.putString("arg_article_title", article.single_article_title);
            bundle.putString("arg_article_link", article._links.getSelf());
            bundle.putString("arg_article_id", String.valueOf(article.getArticleId()));
            bundle.putString("arg_post_type", article.postType);
            bundle.putInt("ns_slide_position", 0);
            bundle.putBoolean("arg_disable_share", article._embedded.isDisableSharing());
            zoomIntent.putExtras(bundle);
            WeakHashMap<View, mx5> viewProperties = tv5.a_5;
            String transitionName = tv5.i.k(thumbnail);
            // The zoom screen opens only when the thumbnail has a transition name; otherwise the
            // click does nothing.
            if (transitionName != null) {
                // Starts with request code 6 and transition options built from the thumbnail and
                // its transition name.
                activity.startActivityForResult(zoomIntent, 6, v2.a(activity, thumbnail, transitionName).b());
                return;
            }
            return;
        }
        PcDetailsContext details = (PcDetailsContext) this.target;
        JSONObject group = (JSONObject) this.data;
        PcDetailsContext.GroupHolder holder = (PcDetailsContext.GroupHolder) this.extra;
        String parentGroupId = this.text;
        // Throws a `NullPointerException` before any consent changes if `target` is null.
        Objects.requireNonNull(details);
        try {
            if (group.has("SubGroups")) {
                JSONArray jsonArray = group.getJSONArray("SubGroups");
                // The toggle state is read once and applied to every qualifying sub-group.
                boolean checked = holder.consentToggle.isChecked();
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject subGroup = jsonArray.getJSONObject(index);
                    String groupId = subGroup.getString("CustomGroupId");
                    // Sub-groups without `HasConsentOptOut` (default false) keep their current
                    // consent.
                    if (subGroup.optBoolean("HasConsentOptOut", false)) {
                        details.setGroupConsent(checked, groupId);
                        details.consentSdk.updatePurposeConsent(groupId, checked);
                    }
                }
            }
            // Runs even when the group has no `SubGroups`, but is skipped if the loop throws.
            details.setGroupConsent(holder.consentToggle.isChecked(), parentGroupId);
        } catch (JSONException e) {
            // A sub-group lacking `CustomGroupId` lands here, leaving earlier sub-groups updated
            // and the parent unchanged.
            OTLogger.a(6, "OneTrust", "error in setting subgroup consent parent " + e.getMessage());
        }
    }

    /**
     * The general constructor for all kinds; note that its parameter order (`text` first, `kind`
     * last) differs from the kind-0 constructor.
     */
    public ActionClickListener2(String text, Object target, Object data, Object extra, int kind) {
        this.kind = kind;
        this.text = text;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }
}
