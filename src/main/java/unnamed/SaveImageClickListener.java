/*
 * Answers a long click on an article image with a dialog asking whether to save the image. Both
 * branches build the same CustomDialogBuilder dialog from string resources and differ only in the
 * host they use and in the positive action: SaveImageDialogAction with an image URL, or
 * ImageDialogConfirmListener with a Medium.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.articlePage.ImageDialogConfirmListener;
import com.tallatia.editorial.pages.articlePage.SaveImageDialogAction;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.zensatix.editorial.R;
import com.zensatix.sdk.api.model.hbeditorial.Medium;

public final class SaveImageClickListener implements View.OnLongClickListener {
   // Selects which long-click handler runs: 0 for the article activity, otherwise the article fragment.
   public final int kind;
   public final Object target;
   /**
    * Its type follows kind: a String URL for kind 0, a Medium otherwise; target is likewise an
    * ArticleActivity or a SingleArticleFragment, and a mismatch fails with ClassCastException in
    * onLongClick.
    */
   public final Object argument;

   public SaveImageClickListener(Object target, Object argument, int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final boolean onLongClick(View view) {
      Activity hostActivity;
      switch(this.kind) {
      case 0:
         ArticleActivity articleActivity = (ArticleActivity)this.target;
         String imageUrl = (String)this.argument;
         Intrinsics.checkNotNullParameter(articleActivity, "this$0");
         CustomDialogBuilder builder = new CustomDialogBuilder(articleActivity);
         builder.setPositiveLabel(R.string.yes_save);
         builder.onPositiveListener = new SaveImageDialogAction(articleActivity, imageUrl);
         builder.setMessage(R.string.no_keep);
         String title = articleActivity.getString(R.string.save_image_title);
         Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.save_image_title)");
         builder.showDialog(title, articleActivity.getString(R.string.save_image_message));
         // Returning true reports the long click as consumed.
         return true;
      default:
         SingleArticleFragment fragment = (SingleArticleFragment)this.target;
         Medium medium = (Medium)this.argument;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         Intrinsics.checkNotNullParameter(medium, "$medium");
         // A fragment not attached to an activity gets null here, and then no dialog is shown.
         hostActivity = fragment.getActivity();
         if (hostActivity != null) {
            CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(hostActivity);
            dialogBuilder.setPositiveLabel(R.string.yes_save);
            dialogBuilder.onPositiveListener = new ImageDialogConfirmListener(fragment, medium);
            dialogBuilder.setMessage(R.string.no_keep);
            String dialogTitle = hostActivity.getString(R.string.save_image_title);
            Intrinsics.checkNotNullExpressionValue(dialogTitle, "getString(R.string.save_image_title)");
            dialogBuilder.showDialog(dialogTitle, hostActivity.getString(R.string.save_image_message));
         }

         // Returns false even when the dialog was shown, so the long click is reported as not
         // consumed.
         return false;
      }
   }
}
