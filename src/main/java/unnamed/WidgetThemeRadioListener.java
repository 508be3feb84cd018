/*
 * Handles a theme choice on the widget configuration screen: the dark button stores true and the
 * light button stores false under night_mode_widget_setting. Whatever id is checked, the screen
 * then broadcasts an app-widget update, returns the widget id with RESULT_OK and closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.tallatia.editorial.widget.ConfigurationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
  public final /* synthetic */ ConfigurationActivity activity;

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    ConfigurationActivity configurationActivity = this.activity;
    Intrinsics.checkNotNullParameter(configurationActivity, "this$0");
    ActivityConfigurationBinding activityBinding = configurationActivity.binding;
    Intent mIntent;
    // Binding and preferences are lateinit-style fields; reading one before it is set throws an
    // uninitialized-property exception instead of a NullPointerException.
    if (activityBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    if (checkedId == activityBinding.darkRadioButton.getId()) {
      SharedPreferences sharedPreferences = configurationActivity.preferences;
      if (sharedPreferences == null) {
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        throw null;
      }
      // commit writes synchronously, so the value is stored before the update broadcast below is
      // sent.
      sharedPreferences.edit().putBoolean("night_mode_widget_setting", true).commit();
    } else {
      ActivityConfigurationBinding activityBinding2 = configurationActivity.binding;
      if (activityBinding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      // An id that matches neither button writes nothing but still reaches the broadcast and
      // finish steps below.
      if (checkedId == activityBinding2.lightRadioButton.getId()) {
        SharedPreferences sharedPreferences2 = configurationActivity.preferences;
        if (sharedPreferences2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("preferences");
          throw null;
        }
        sharedPreferences2.edit().putBoolean("night_mode_widget_setting", false).commit();
      }
    }

    // The broadcast names only the action, with no target component and no widget ids.
    Intent intent = new Intent();
    intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
    configurationActivity.sendBroadcast(intent);
    mIntent = new Intent();
    mIntent.putExtra("appWidgetId", configurationActivity.appWidgetId);
    // The widget id must be returned for the configuration to be accepted.
    configurationActivity.setResult(Activity.RESULT_OK, mIntent);
    configurationActivity.finish();
  }

  public /* synthetic */ WidgetThemeRadioListener(ConfigurationActivity configurationActivity) {
    this.activity = configurationActivity;
  }
}
