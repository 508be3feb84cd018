/*
 * Click listener that holds three captured objects and an int kind, and on each click casts them
 * to the types one of three handlers needs. Kind 1 handles a feature-banner slide and kind 0 an
 * article action; every other kind opens an article from a hypenet button. Article pages open by
 * starting ArticleActivity with the URL in the "arg_article_url" extra. Objects that do not match
 * the kind's casts make onClick throw ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tallatia.editorial.EventBus;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.catelog.viewholder.MainFeatureBannerViewHolder;
import com.zensatix.sdk.api.model.common.BaseLink;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.model.hbeditorial.Slide;
import com.zensatix.sdk.api.model.hbeditorial.hypenet.ButtonConfig;
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticleLinks;

public final class ClickHandler3
        implements View.OnClickListener
{
    /**
     * Chooses the branch in onClick; every value other than 0 and 1 reaches the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The int selector is the last argument, and the three objects are stored in the order given.
     */
    public ClickHandler3(Object object, Object object2, Object object3, int n) {
        this.kind = n;
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                Fragment hypenetArticleFragment = (HypenetArticleFragment)this.first;
                ArticleSlide articleSlide = (ArticleSlide)this.second;
                ButtonConfig buttonConfig = (ButtonConfig)this.third;
                Intrinsics.g(hypenetArticleFragment, "this$0");
                Intrinsics.g(articleSlide, "$transformedHypenetSlide");
                Intrinsics.g(buttonConfig, "$button");
                // Nothing happens when getActivity returns null, for example when the fragment is
                // not attached.
                Activity activity = hypenetArticleFragment.getActivity();
                if (activity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("event_action", "tap");
                    bundle.putString("event_label", "read_full_article");
                    bundle.putString("event_source", "hbnn");
                    Intrinsics.g(LinkSource.Post.getLabel(), "<set-?>");
                    Intrinsics.g(FeedType.HbnnStory.getLabel(), "<set-?>");
                    HypenetArticleLinks hypenetArticleLinks = articleSlide.links;
                    if (hypenetArticleLinks != null) {
                        BaseLink self = hypenetArticleLinks.getSelf();
                        if (self != null) {
                            self.getUrl();
                        }
                    }
                    Intent intent = new Intent(activity, ArticleActivity.class);
                    Bundle bundle2 = new Bundle();
                    // The article URL comes from the button config, not from the slide's links.
                    bundle2.putString("arg_article_url", buttonConfig.getUrl());
                    intent.putExtras(bundle2);
                    activity.startActivity(intent);
                    return;
                }
                return;
            }
            case 1: {
                MainFeatureBannerViewHolder mainFeatureBannerViewHolder = (MainFeatureBannerViewHolder)this.first;
                Slide slide = (Slide)this.second;
                String sourceUrl = (String)this.third;
                int n = MainFeatureBannerViewHolder.DEFAULT_TYPE;
                Intrinsics.g(mainFeatureBannerViewHolder, "this$0");
                Intrinsics.g(slide, "$bannerItem");
                Intrinsics.g(sourceUrl, "$source3Url");
                // The slide callback runs first on every banner click, before the code decides how
                // to open the link.
                mainFeatureBannerViewHolder.onSlideClick.invoke(slide);
                AdTargetingConfig adTargetingConfig = mainFeatureBannerViewHolder.callback;
                // The href is parsed only for the callback's isArticleUri test; in both paths the
                // raw href string is what gets opened.
                Uri uri = Uri.parse(slide.getHref());
                Intrinsics.f(uri, "parse(bannerItem.href)");
                if (adTargetingConfig.isArticleUri(uri)) {
                    // If the check against ArticleState.lastSourceUrl matches, that field is reset
                    // before sourceUrl is recorded as the current source.
                    if (Intrinsics.b(sourceUrl, ArticleState.lastSourceUrl)) {
                        ArticleState.lastSourceUrl = "";
                    }
                    ArticleState.sourceUrl = sourceUrl;
                    Intent intent = new Intent(mainFeatureBannerViewHolder.context, ArticleActivity.class);
                    Intrinsics.g(LinkSource.Feed.getLabel(), "<set-?>");
                    Intrinsics.g(FeedType.FeaturedBanner.getLabel(), "<set-?>");
                    Bundle bundle = new Bundle();
                    bundle.putString("arg_article_url", slide.getHref());
                    intent.putExtras(bundle);
                    mainFeatureBannerViewHolder.context.startActivity(intent);
                    return;
                }
                // Links that are not articles go to HBUtil.openUrl with the raw href and the
                // holder's context, instead of to ArticleActivity.
                HBUtil hbUtil = HBUtil.INSTANCE;
                String string2 = slide.getHref();
                Context context = mainFeatureBannerViewHolder.context;
                Intrinsics.f(context, "context");
                hbUtil.openUrl(string2, context);
                return;
            }
            // Kind 0 has an empty case, so control leaves the switch and runs the code after it.
            case 0: 
        }
        ArticleData articleData = (ArticleData)this.first;
        Function0 function0 = (Function0)this.second;
        ArticleViewHolder2 articleViewHolder2 = (ArticleViewHolder2)this.third;
        Intrinsics.g(function0, "$loginCallBack");
        Intrinsics.g(articleViewHolder2, "this$0");
        // Login state is read at click time, so a login that finishes after binding is seen here.
        PackageUtils.onArticleAction(articleData, function0, articleViewHolder2.accountHelper.isLoggedIn());
        EventBus eventBus = EventBus.instance;
        // Stores the holder's f() result in the static EventBus.clickedArticlePosition, which
        // every reader of that field shares.
        EventBus.clickedArticlePosition = articleViewHolder2.f();
    }
}
