package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.GsonBuilder;
import com.tallatia.editorial.ZoomedImageActivity;
import com.zensatix.sdk.api.model.hbeditorial.Medium;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData;

import java.util.ArrayList;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens ZoomedImageActivity for one medium, using values captured when the listener was built.
 */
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
        FragmentActivity fragmentActivity = this.activity;
        ImageView imageView = this.imageView;
        ArrayList arrayList = this.mediaList;
        Medium medium = this.medium;
        String defaultImageCredit = this.defaultImageCredit;
        TradingPostData tradingPostData = this.product;
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
        Intrinsics.checkNotNullParameter(arrayList, "$list");
        Intrinsics.checkNotNullParameter(medium, "$medium");
        Intrinsics.checkNotNullParameter(defaultImageCredit, "$defaultImageCredit");
        Intrinsics.checkNotNullParameter(tradingPostData, "$product");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Bundle bundle = new Bundle();
        GsonBuilder gsonProvider = new GsonBuilder();
        // The whole media list is stored as one serialized string, so the reading side must parse
        // the same format.
        bundle.putString("arg_attachment_data", gsonProvider.create().toJson(arrayList));
        // indexOf uses equals and gives -1 when the medium is not in the list, so the slide
        // position can be negative.
        bundle.putInt("ns_slide_position", arrayList.indexOf(medium));
        bundle.putString("arg_default_credit", defaultImageCredit);
        bundle.putString("arg_article_id", String.valueOf(tradingPostData.getId()));
        bundle.putString("arg_post_type", tradingPostData.getPostType());
        bundle.putString("arg_article_title", tradingPostData.getTitle());
        bundle.putString("arg_article_link", tradingPostData.getLinks().getSelf().getUrl());
        Intent intent = new Intent(fragmentActivity, ZoomedImageActivity.class);
        intent.putExtras(bundle);
        WeakHashMap<View, ViewPropertyAnimatorCompat> weakHashMap = new WeakHashMap<>();
        // The activity starts only when this lookup on the image view returns non-null, because
        // that string feeds the launch options. Otherwise the click does nothing.
        String transitionName = ViewCompat.getTransitionName(imageView);
        if (transitionName != null) {
            fragment.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity, imageView, transitionName).toBundle());
        }
    }
}
