/*
 * On a tap, packs the captured media list as JSON, the tapped medium's position, a default credit
 * and the product's id, post type, title and self link into a Bundle. It then starts
 * ZoomedImageActivity from the fragment, with a shared-element transition on the image view. All
 * values come from fields fixed at construction; the list field holds the caller's ArrayList by
 * reference, so in-place changes to it show up in later taps.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.GsonBuilder;
import com.tallatia.editorial.ZoomedImageActivity;
import com.zensatix.sdk.api.model.hbeditorial.Medium;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData;

import java.util.ArrayList;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomImageClickListener implements View.OnClickListener {

    public final FragmentActivity activity;
    public final ImageView imageView;
    public final ArrayList mediaList;
    public final Medium medium;
    public final String defaultImageCredit;
    public final TradingPostData product;
    public final TradingPostProductDetailFragment fragment;

    public ZoomImageClickListener(FragmentActivity fragmentActivity, ImageView imageView, ArrayList mediaList, Medium medium, String defaultImageCredit, TradingPostData tradingPostData, TradingPostProductDetailFragment tradingPostProductDetailFragment) {
        this.activity = fragmentActivity;
        this.imageView = imageView;
        this.mediaList = mediaList;
        this.medium = medium;
        this.defaultImageCredit = defaultImageCredit;
        this.product = tradingPostData;
        this.fragment = tradingPostProductDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each of these throws if its captured value is null, before any bundle work; imageView
        // and the clicked view are not checked.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(mediaList, "$list");
        Intrinsics.checkNotNullParameter(medium, "$medium");
        Intrinsics.checkNotNullParameter(defaultImageCredit, "$defaultImageCredit");
        Intrinsics.checkNotNullParameter(product, "$product");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Bundle bundle = new Bundle();
        GsonBuilder gsonProvider = new GsonBuilder();
        // A new Gson with default settings is built on every tap and serialises the whole list.
        bundle.putString("arg_attachment_data", gsonProvider.create().toJson(mediaList));
        // indexOf compares with equals, so with duplicates the first match gives the position, and
        // a medium not in the list gives -1.
        bundle.putInt("ns_slide_position", mediaList.indexOf(medium));
        bundle.putString("arg_default_credit", defaultImageCredit);
        bundle.putString("arg_article_id", String.valueOf(product.getId()));
        bundle.putString("arg_post_type", product.getPostType());
        bundle.putString("arg_article_title", product.getTitle());
        // A null from getLinks or getSelf makes this chain throw NullPointerException, so no
        // activity starts.
        bundle.putString("arg_article_link", product.getLinks().getSelf().getUrl());
        Intent intent = new Intent(activity, ZoomedImageActivity.class);
        intent.putExtras(bundle);
        WeakHashMap<View, ViewPropertyAnimatorCompat> weakHashMap = new WeakHashMap<>();
        String transitionName = ViewCompat.getTransitionName(imageView);
        // The scene transition needs a name to pair the image view with the target. Without one,
        // the intent is built but never started, so the tap has no visible effect.
        if (transitionName != null) {
            fragment.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, transitionName).toBundle());
        }
    }
}
