/*
 * Connects a SignUpFormActivity's views to its fields and click handlers. It looks each view up by
 * id under a root view and fails if the view is missing or has the wrong type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind may run only once.
 */
package com.quarelix.android.zensatix.authentication.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatix.editorial.R;

public class SignUpFormActivity_ViewBinding implements Unbinder {
  private SignUpFormActivity target;

  private View backButtonView;

  private View signUpButtonView;

  @UiThread
  public SignUpFormActivity_ViewBinding(SignUpFormActivity target) {
    // Uses the activity's window decor view as the lookup root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpFormActivity_ViewBinding(final SignUpFormActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'tappedBackButton'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    backButtonView = view;
    // The debouncing listener drops rapid repeat taps before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tappedBackButton();
      }
    });
    target.usernameTextField = Utils.findRequiredViewAsType(source, R.id.username_textfield, "field 'usernameTextField'", EditText.class);
    target.passwordTextField = Utils.findRequiredViewAsType(source, R.id.password_textfield, "field 'passwordTextField'", EditText.class);
    target.disclaimerLabel = Utils.findRequiredViewAsType(source, R.id.disclaimer_label, "field 'disclaimerLabel'", TextView.class);
    // Only a click handler is bound here; the sign-up button is not stored in any target field.
    view = Utils.findRequiredView(source, com.tallatia.editorial.R.id.sign_up_button, "method 'tappedSignUpButton'");
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tappedSignUpButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFormActivity target = this.target;
    // target is cleared right after this check, so a second unbind call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.usernameTextField = null;
    target.passwordTextField = null;
    target.disclaimerLabel = null;

    // Removing the listeners stops the views from calling back into the released activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
  }
}
