/*
 * Runs one of four unrelated click actions, chosen by the kind fixed at construction. The three
 * untyped fields are cast differently in each case, so the caller must pass objects that match the
 * kind. Kind 0 builds its share text from static fields of ArticleShareFragment, so those fields
 * must be filled before the click. Kind 1 logs a comment-view event and then opens the comments.
 * Kind 2 prefers a map chooser over the store website. The default kind opens the article's first
 * category.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarelix.android.common.receiver.ZensatixShareBroadcastReceiver;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.zensatix.editorial.R;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.model.hbeditorial.CommentPlugin;
import com.zensatix.sdk.api.model.hbeditorial.EmbedPayload;
import com.zensatix.sdk.api.model.hbeditorial.Link;
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Ref;

/**
 * Click listener whose action depends on kind: 0 shares an article through a chosen app,
 * 1 opens an article's comments, 2 opens a store's location or website, any other value
 * opens an article's first category.
 */
public final class ActionClickListener3 implements View.OnClickListener {
   /**
    * The meaning of context, source and target depends on kind. A wrong type surfaces as a
    * ClassCastException only when the view is clicked.
    */
   public final Object context;
   public final Object source;
   public final int kind;

   public final Object target;

   /**
    * Arguments come in the order target, context, source, kind. For kind 2, context must be the
    * store and source the Ref.ObjectRef, not an activity.
    */
   public ActionClickListener3(Object target, Object context, Object source, int kind) {
      this.kind = kind;
      this.target = target;
      this.context = context;
      this.source = source;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0: {
            // Kind 0 expects target to be the ResolveInfo of the app the user picked from a share
            // list.
            ResolveInfo resolveInfo = (ResolveInfo)this.target;
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            Fragment shareFragment = (ArticleShareFragment) source;

            ActivityInfo activityInfo = resolveInfo.activityInfo;
            // The component is the picked app's activity, so the SEND intent is addressed to that
            // app directly.
            ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.setAction("android.intent.action.SEND");
            intent.setPackage(activityInfo.packageName);
            intent.setType("text/plain");
            // The text is title, blank line, description, blank line, footer. With title "T" and a
            // null description and footer, it becomes "T\n\n\n\n".
            StringBuilder text = new StringBuilder();
            ArticleShareFragment instance = ArticleShareFragment.instance;
            text = text.append(ArticleShareFragment.title).append("\n\n");
            String htmlDescription = ArticleShareFragment.htmlDescription;
            CharSequence description;
            if(htmlDescription != null) {
               description = Html.fromHtml(htmlDescription);
            } else {
               description = null;
            }

            // StringBuilder.append turns a null CharSequence into the word "null", so a missing
            // description is replaced by an empty string first.
            if(description == null) {
               description = "";
            }

            text = text.append(description).append("\n\n");
            String footerText = ArticleShareFragment.footerText;
            String footer;
            if(footerText != null) {
               footer = footerText;
            } else {
               footer = "";
            }

            text.append(footer);
            intent.putExtra("android.intent.extra.TEXT", text.toString());
            Uri imageUri = ArticleShareFragment.imageUri;
            if(imageUri != null) {
               intent.addFlags(1);
               intent.setType("image/*");
               intent.putExtra("android.intent.extra.STREAM", imageUri);
            }

            // The broadcast carries the article id, post type and title. Its IntentSender is
            // handed to createChooser, so ZensatixShareBroadcastReceiver is notified when the user
            // chooses a target.
            Intent receiverIntent = new Intent(fragmentActivity, ZensatixShareBroadcastReceiver.class);
            receiverIntent.putExtra("ARTICLE_ID", ArticleShareFragment.articleId);
            receiverIntent.putExtra("POST_TYPE", ArticleShareFragment.postType);
            receiverIntent.putExtra("ARTICLE_TITLE", ArticleShareFragment.title);
            PendingIntent broadcast = PendingIntent.getBroadcast(fragmentActivity, 100, receiverIntent, 167772160);
            String description2 = ArticleShareFragment.htmlDescription;
            String subtitle = ArticleShareFragment.subtitle;
            shareFragment.getArguments();
            Bundle arguments = shareFragment.getArguments();
            if(arguments != null) {
               arguments.containsKey("ARG_POST_ID");
            }

            // The chooser is started from the share fragment rather than from the activity.
            shareFragment.startActivity(Intent.createChooser(intent, null, broadcast.getIntentSender()));
            return;
         }
         case 1: {
            // Kind 1 expects target to be the article fragment, source the SingleArticle and
            // context the activity.
            SingleArticleFragment fragment = (SingleArticleFragment) this.target;
            SingleArticle article = (SingleArticle) this.source;
            FragmentActivity activity = (FragmentActivity) this.context;
            int defaultIndex = SingleArticleFragment.defaultIndex;
            fragment.getEventLogger();
            // The POST_COMMENT_VIEW event, with region code, current time and article id, is
            // logged before the comment plugin is checked. It is therefore recorded even when the
            // comments then fail to open.
            ShareEventPayload shareEventPayload = new ShareEventPayload();
            shareEventPayload.setRegionCode(fragment.getPreferences().getRegionCode());
            shareEventPayload.setEventType("POST_COMMENT_VIEW");
            shareEventPayload.setEventTime(new Date());
            shareEventPayload.setPostId(article.getArticleId());
            ArticleLoggingKt.logEvent(fragment.getEventLoggingClient(), shareEventPayload);
            EmbedPayload embedded = article._embedded;
            CommentPlugin plugin;
            if(embedded != null) {
               plugin = embedded.getCommentPlugin();
            } else {
               plugin = null;
            }
            String link = null;
            // With no embedded comment plugin, the user only sees an error toast. Otherwise its
            // embed link opens in the in-app browser using the API user agent, and a null link is
            // passed as an empty string.
            if(plugin == null) {
               Toast.makeText(activity, fragment.getString(R.string.error_msg_load_comments), Toast.LENGTH_SHORT).show();
            } else {
               HBUtil hbUtil = HBUtil.INSTANCE;
               EmbedPayload embeddedPayload = article._embedded;
               if(embeddedPayload != null) {
                  CommentPlugin commentPlugin = embeddedPayload.getCommentPlugin();
                  if(commentPlugin != null) {
                     link = commentPlugin.getEmbedLink();
                  }
               }

               hbUtil.openInAppBrowser(link != null ? link : "", activity, fragment.getApiConfig().getUserAgent());

            }
            return;
         }
         case 2: {
            // Kind 2 expects target to be the where-to-buy fragment, context the store and source
            // an ObjectRef whose element is a CharSequence.
            WhereToBuyFragment2 fragment = (WhereToBuyFragment2)this.target;
            DropStore dropStore = (DropStore) this.context;
            Ref.ObjectRef objectRef = (Ref.ObjectRef) this.source;
            int viewType = WhereToBuyFragment2.storeViewHolder.viewType;
            FragmentActivity activity = fragment.getActivity();
            // A fragment that is no longer attached has no activity, and then the click does
            // nothing.
            if(activity != null) {
               // The map chooser needs a non-null latitude and longitude and a non-empty string in
               // the ObjectRef. The coordinates are re-read from the store at each step.
               if(dropStore.getCoordinates() != null) {
                  Coordinates coordinates = dropStore.getCoordinates();
                  if((coordinates != null?coordinates.getLat():null) != null) {
                     coordinates = dropStore.getCoordinates();
                     if((coordinates != null?coordinates.getLng():null) != null && ((CharSequence) objectRef.element).length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        coordinates = dropStore.getCoordinates();
                        // The coordinates are joined as "lat,lng", for example latitude 52.5 and
                        // longitude 13.4 give "52.5,13.4".
                        builder = builder.append(coordinates != null?coordinates.getLat():null).append(',');
                        coordinates = dropStore.getCoordinates();
                        String coordinateString = builder.append(coordinates != null?coordinates.getLng():null).toString();
                        Bundle bundle = new Bundle();
                        IntentChooserBottomSheet companion = IntentChooserBottomSheet.Companion;
                        IntentChooserBottomSheet sameCompanion = IntentChooserBottomSheet.Companion;
                        bundle.putString("arg_coordinate_string", coordinateString);
                        bundle.putString("arg_store_name", dropStore.getName());
                        // The bottom sheet gets the coordinate string and store name through its
                        // arguments and is shown with the tag "map". The early return keeps the
                        // website from opening as well.
                        IntentChooserBottomSheet bottomSheet = new IntentChooserBottomSheet();
                        bottomSheet.setArguments(bundle);
                        bottomSheet.show(activity.getSupportFragmentManager(), "map");
                        return;
                     }
                  }
               }

               // Without usable coordinates, the store URL opens in an external browser. If there
               // is no URL either, the click has no effect.
               String url = dropStore.getUrl();
               if(url != null && url.length() != 0) {
                  HBUtil.INSTANCE.openInExternalBrowser(dropStore.getUrl(), activity);
               }
            }
            return;
         }
         default: {
            // The default kind expects target to be the ArticleData, context the Bundle passed on
            // with the link, and source the view holder supplying the Android context.
            ArticleData articleData = (ArticleData)this.target;
            Bundle bundle = (Bundle) this.context;
            ArticleViewHolder articleViewHolder = (ArticleViewHolder2) this.source;
            int viewType = ArticleViewHolder2.VIEW_TYPE;
            ArrayList<Link> categories = articleData._links.categories;
            // Only the first category link is opened. A null or empty category list makes the
            // click do nothing.
            if(categories != null && !categories.isEmpty()) {
               Link link = (Link) categories.get(0);
               PackageUtils.openCategoryLink(link, bundle, articleViewHolder.context);
            }
            return;
         }
      }
   }

   /**
    * This convenience constructor always sets kind 1 and takes the comment-action objects with
    * their real types.
    */
   public ActionClickListener3(SingleArticleFragment fragment, SingleArticle article, FragmentActivity activity) {
      this.kind = 1;
      this.target = fragment;
      this.source = article;
      this.context = activity;
   }
}
