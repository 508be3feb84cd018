/*
 * Dialog callback that opens the login screen from the given activity, expecting a result back.
 */
package com.tallatia.editorial.pages.bookmark

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quarelix.android.zensatix.authentication.activities.LoginActivity

class LoginPromptListener(private val activity: FragmentActivity): (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // The dialog is not dismissed here; the activity's onActivityResult receives the outcome
        // under the request code below.
        val loginIntent = Intent(activity, LoginActivity::class.java)
        // request code for the login screen
        activity.startActivityForResult(loginIntent, 1010)
    }
}
