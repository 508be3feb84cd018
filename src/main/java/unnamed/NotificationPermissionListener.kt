/*
 * Passes the permission result to the holder, then records in its prefs that the dialog was shown.
 */
package unnamed

class NotificationPermissionListener(val holder: PreferenceStore) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val isAccepted = result as Boolean;
        holder.isAcceptedPermissionCallBack(isAccepted);
        holder.prefs.edit().putBoolean("notification_dialog_showed", true).apply();
    }

}
