package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * The views of the topic picker (add_topic_bottom_dialog): Cancel, Done and the topics' container.
 */
public final class AddTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addTopicLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final FlexboxLayout topicContainer;

  public AddTopicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addTopicLayout,
      @NonNull TextView btnCancel, @NonNull TextView btnDone, @NonNull FlexboxLayout topicContainer) {
    this.rootView = rootView;
    this.addTopicLayout = addTopicLayout;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.topicContainer = topicContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
