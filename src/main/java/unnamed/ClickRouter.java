/*
 * A single click listener shared by several screens: the kind given at construction picks one
 * branch of onClick. That branch casts owner and argument to its own types and then acts. The
 * actions are showing vendor details, moving an article pager, opening a related article, opening
 * a drop product page, showing drop info after closing a dialog, posting a share event, running a
 * settings item task, or saving topic subscriptions. All three fields are final, so one instance
 * always routes the same way. A wrong owner or argument type fails with a ClassCastException at
 * click time.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.quarelix.android.common.recommendation.requests.models.CategorySubscription;
import com.quarelix.android.common.recommendation.requests.models.SubscribeRequest;
import com.tallatia.editorial.DropProductPageActivity;
import com.tallatia.editorial.EventBus;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.tallatia.editorial.pages.settings.YourfeedViewModel;
import com.zensatix.editorial.R;
import com.zensatix.sdk.api.model.common.AboutItem;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.model.hbeditorial.LinkSingle;
import com.zensatix.sdk.api.model.hbeditorial.RelatedPost;
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle;

import java.util.ArrayList;
import java.util.Objects;

public final class ClickRouter implements View.OnClickListener
{
    /**
     * Payload for the chosen branch. For kind 6 it holds the fragment while owner holds the item,
     * the reverse of the other branches.
     */
    public final Object argument;
    public final Object owner;
    /**
     * Any value outside 0 to 6 falls to the default branch, which saves topic subscriptions.
     */
    public final int kind;

    public ClickRouter(Object owner, Object argument, int kind)
    {
        this.kind=kind;
        this.owner=owner;
        this.argument=argument;
    }


    @Override
    public final void onClick(View v)
    {
        switch (kind)
        {
            // Kind 0 hands the vendor data to the owning fragment so it shows that vendor's
            // detail.
            case 0:
            {
                VendorListFragment fragment = (VendorListFragment) owner;
                VendorListData vendorListData = (VendorListData) argument;
                fragment.showVendorDetail(vendorListData);
                return;
            }
            case 1:
            {
                ArticleActivity activity = (ArticleActivity) owner;
                Integer position = (Integer) argument;
                ViewPager viewPager = activity.binding.content.pagerLayout.viewPager;
                // Moves one page back unless already on page 0: an argument of 3 selects page 2,
                // and 0 stays on 0. A null argument fails when it is unboxed.
                viewPager.setCurrentItem(position > 0 ? position - 1 : position);
                return;
            }
            case 2:
            {
                SingleArticleFragment.RelatedArticleViewHolder holder = (SingleArticleFragment.RelatedArticleViewHolder) owner;
                RelatedPost relatedArticle = (RelatedPost) argument;
                AnalyticsTracker tracker = holder.this$0.getAnalyticsViewModel().analytics;
                StringBuilder label = new StringBuilder().append("related_posts_");
                SingleArticle article = holder.this$0.getArticleViewModel().article.getValue();
                // Tracking runs before the activity check, so it happens even when the fragment is
                // detached. The label is related_posts_ plus the current article id. When no
                // article is loaded it is related_posts_null, because StringBuilder appends a null
                // value as that text.
                ArticleAnalytics.trackRelatedPost(tracker, relatedArticle, 0,
                        label.append(article != null ? Long.valueOf(article.getArticleId()) : null).toString());
                Activity activity = holder.this$0.getActivity();
                // Navigation happens only while the fragment is attached to an activity.
                if (activity != null)
                {
                    SingleArticleFragment fragment = holder.this$0;
                    String selfLink = null;
                    SingleArticle current = fragment.getArticleViewModel().article.getValue();
                    if (current != null)
                    {
                        LinkSingle links = current._links;
                        if (links != null)
                        {
                            selfLink = links.getSelf();
                        }
                    }
                    // A missing article or link set gives an empty self link, so referrerUrl is
                    // never set to null here.
                    if (selfLink == null)
                    {
                        selfLink = "";
                    }
                    // If the page being left is the one recorded as lastUrl, that record is
                    // cleared before the self link becomes the referrer.
                    if (Objects.equals(selfLink, ArticleHistory.lastUrl))
                    {
                        ArticleHistory.lastUrl = "";
                    }
                    ArticleHistory.referrerUrl = selfLink;
                    Intent intent = new Intent(activity, ArticleActivity.class);
                    SingleArticle shown = fragment.getArticleViewModel().article.getValue();
                    if (shown != null && shown._links != null)
                    {
                        // The self link is read but not used
                        shown._links.getSelf();
                    }
                    Bundle bundle = new Bundle();
                    // The new ArticleActivity finds the related post by this URL.
                    bundle.putString("arg_article_url", relatedArticle.getUrl());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
                return;
            }
            case 3:
            {
                DropsFragment.DropViewHolder holder = (DropsFragment.DropViewHolder) owner;
                DropItem dropItem = (DropItem) argument;
                Activity activity = holder.this$0.getActivity();
                if (activity != null)
                {
                    DropsFragment fragment = holder.this$0;
                    Intent intent = new Intent(activity, DropProductPageActivity.class);
                    fragment.getScreenName();
                    Bundle bundle = new Bundle();
                    // dropItem.links and its self entry must be non-null. The URL and the blog id
                    // are the only extras passed.
                    bundle.putString("arg_article_url", dropItem.links.self.getUrl());
                    bundle.putInt("arg_article_blogid", dropItem.blogId);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
                return;
            }
            case 4:
            {
                DropProductPageFragment fragment = (DropProductPageFragment) owner;
                ActionDialog dialog = (ActionDialog) argument;
                // The dialog is dismissed before the extra info text, taken from a string
                // resource, is shown.
                dialog.dismiss();
                String string = fragment.getString(R.string.drop_addition_info);
                fragment.showAdditionInfo(string);
                return;
            }
            case 5:
            {
                ArticleViewHolder holder = (ArticleViewHolder) owner;
                ArticleData articleData = (ArticleData) argument;
                // A null article is ignored. Otherwise a share request built from it is pushed
                // onto the shared event stream.
                if (articleData != null)
                {
                    ShareEvent event = new ShareEvent(articleData.createShareRequest());
                    EventBus.events.onNext(event);
                }
                return;
            }
            case 6:
            {
                AboutItem item = (AboutItem) owner;
                SettingsFragment fragment = (SettingsFragment) argument;
                if (!StringCompare.equals(item.getName(), "contact_us", true))
                {
                    StringCompare.equals(item.getName(), "report_bug", true);
                }
                // The click task runs in the fragment's lifecycle scope and is given both the
                // fragment and the item.
                CoroutineLauncher.launch(LifecycleScopes.of(fragment), null, 0,
                        new SettingsFragment.AboutItemClickTask(fragment, item, null), 3, null);
                return;
            }
            default:
            {
                YourfeedTopicsFragment fragment = (YourfeedTopicsFragment) owner;
                ArrayList availableCategories = (ArrayList) argument;
                ArrayList<CategorySubscription> list = new ArrayList<>();
                // One subscription is built per child of the topic container, pairing child i with
                // category i. availableCategories must hold at least as many entries as there are
                // children, or get throws.
                int childCount = ((FlexboxLayout) fragment.binding.topicContainer).getChildCount();
                int i = 0;
                while (i < childCount)
                {
                    CategorySubscription subscription = new CategorySubscription();
                    subscription.categoryId = ((TopicCategory) availableCategories.get(i)).categoryId;
                    ViewGroup topicContainer = (FlexboxLayout) fragment.binding.topicContainer;
                    View childAt = topicContainer.getChildAt(i);
                    if (childAt == null)
                    {
                        // A missing child is reported with the same message format as a list index
                        // error.
                        throw new IndexOutOfBoundsException("Index: " + i + ", Size: " + topicContainer.getChildCount());
                    }
                    // A topic counts as subscribed when its button is in the selected state, so
                    // the request lists every topic, subscribed or not.
                    subscription.subscribed = ((Button) childAt.findViewById(R.id.btn_topic)).isSelected();
                    list.add(subscription);
                    i++;
                }
                YourfeedViewModel model = fragment.getViewModel();
                Objects.requireNonNull(model);
                SubscribeRequest request = new SubscribeRequest();
                request.subscribedCategories = list;
                // The update task is launched in the view model's scope before the dialog is
                // dismissed.
                CoroutineLauncher.launch(ViewModelScopes.of(model), null, 0,
                        new UpdateSubscriptionsTask(model, request, null), 3, null);
                fragment.dismiss();
                return;
            }
        }
    }
}
