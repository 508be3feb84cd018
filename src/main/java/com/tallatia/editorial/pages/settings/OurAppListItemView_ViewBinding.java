/*
 * Binds an OurAppListItemView's icon, title and description fields to child views looked up by id
 * in a source view, and sends debounced clicks on the row container to tappedRow. unbind undoes
 * this by nulling those fields, removing the click listener and clearing the stored target, so a
 * second unbind call throws.
 */
package com.tallatia.editorial.pages.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallatia.editorial.R;

public class OurAppListItemView_ViewBinding implements Unbinder {
  private OurAppListItemView target;

  private View view7f0b01e0;

  @UiThread
  public OurAppListItemView_ViewBinding(OurAppListItemView target) {
    // Uses the item view itself as the root in which the child ids are searched.
    this(target, target);
  }

  @UiThread
  public OurAppListItemView_ViewBinding(final OurAppListItemView target, View source) {
    this.target = target;

    View view;
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.settings_menu_our_apps_row_icon, "field 'iconImageView'", ImageView.class);
    target.appTitleLabel = Utils.findRequiredViewAsType(source, R.id.settings_menu_our_apps_row_title, "field 'appTitleLabel'", TextView.class);
    target.appDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.settings_menu_our_apps_row_description, "field 'appDescriptionLabel'", TextView.class);
    // Fails if the container id is missing, since the click handler has nowhere to attach.
    view = Utils.findRequiredView(source, R.id.settings_menu_our_apps_row_container, "method 'tappedRow'");
    // Kept so unbind can remove the listener later.
    view7f0b01e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tappedRow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OurAppListItemView target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.appTitleLabel = null;
    target.appDescriptionLabel = null;

    view7f0b01e0.setOnClickListener(null);
    view7f0b01e0 = null;
  }
}
