/*
 * On a long press in an article, a dialog asks whether to save the given image. Its yes button
 * runs DownloadImageAction with the activity and medium. Its no button only has its label set
 * here.
 */
package unnamed;

import android.view.View;

import com.quarelix.android.common.views.CustomDialog;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.articlePage.DownloadImageAction;
import com.zensatix.editorial.R;
import com.zensatix.sdk.api.model.hbeditorial.Medium;

public final class SaveImageLongClickListener implements View.OnLongClickListener {
    public final ArticleActivity activity;
    public final Medium medium;

    public SaveImageLongClickListener(ArticleActivity activity, Medium medium) {
        this.activity = activity;
        this.medium = medium;
    }

    @Override
    public final boolean onLongClick(View view) {
        ArticleActivity articleActivity = this.activity;
        CustomDialog customDialogBuilder = new CustomDialog(articleActivity);
        customDialogBuilder.setPositiveButtonText(R.string.yes_save);
        customDialogBuilder.setPositiveAction(new DownloadImageAction(articleActivity, medium));
        customDialogBuilder.setNegativeButtonText(R.string.no_keep);
        String title = articleActivity.getString(R.string.save_image_title);
        customDialogBuilder.show(title, articleActivity.getString(R.string.save_image_message));
        // Returning false reports the long press as not consumed, so the view may still go on to
        // its other long-click handling.
        return false;
    }
}
