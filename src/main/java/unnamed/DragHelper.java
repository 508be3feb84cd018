package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

/** Hands content dropped onto a view over to that view. */
public final class DragHelper {
  /**
   * Updates the {@link TextView}'s cursor position and drops content into the {@link TextView} and
   * requests {@link ViewCompat#performReceiveContent} to handle content insertion.
   */
  public static boolean handleTextDrop(
      DragEvent dragEvent, TextView textView, Activity activity) {
    // Grants this activity access to any content URIs carried in the dropped ClipData, before the
    // clip is read below.
    activity.requestDragAndDropPermissions(dragEvent);
    int offset = textView.getOffsetForPosition(dragEvent.getX(), dragEvent.getY());
    // The batch edit groups the cursor move and the insertion into one update. The finally block
    // ends it even if receiving the content throws.
    textView.beginBatchEdit();
    try {
      Selection.setSelection((Spannable) textView.getText(), offset);
      ClipData clipData = dragEvent.getClipData();
      ViewCompat.performReceiveContent(
          textView,
          (Build.VERSION.SDK_INT >= 31
                  ? new ContentInfoCompat.BuilderCompat31Impl(clipData, 3)
                  : new ContentInfoCompat.BuilderCompatImpl(clipData, 3))
              .build());
    } finally {
      textView.endBatchEdit();
    }
    // Always reports the drop as handled, whether or not the view accepted the content.
    return true;
  }

  /**
   * Drops content into the {@link View} and requests {@link ViewCompat#performReceiveContent} to
   * handle content insertion.
   */
  public static boolean handleViewDrop(DragEvent dragEvent, View view, Activity activity) {
    activity.requestDragAndDropPermissions(dragEvent);
    ClipData clipData = dragEvent.getClipData();
    ViewCompat.performReceiveContent(
        view,
        (Build.VERSION.SDK_INT >= 31
                ? new ContentInfoCompat.BuilderCompat31Impl(clipData, 3)
                : new ContentInfoCompat.BuilderCompatImpl(clipData, 3))
            .build());
    return true;
  }
}
