/*
 * Single-button dialog callback that opens the login screen from the given activity and then
 * closes the dialog.
 */
package com.tallatia.editorial.pages.bookmark

import android.app.Dialog
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.quarelix.android.common.ui.utils.DialogAction
import com.quarelix.android.common.ui.utils.DialogBuilder
import com.quarelix.android.zensatix.authentication.activities.LoginActivityV2
import com.tallatia.editorial.pages.bookmark.BookmarkedArticlesListFragmentV2.ArticleItemViewHolder

internal class LoginRedirectCallback(val activity: FragmentActivity, val holder: ArticleItemViewHolder) : DialogBuilder.SingleButtonCallback {
    override fun onClick(dialog: Dialog, which: DialogAction) {
        val intent = Intent(activity, LoginActivityV2::class.java)
        // Started for a result with request code 1010, so the login outcome reaches this
        // activity's onActivityResult under that code.
        activity.startActivityForResult(intent, 1010)
        // The dialog is closed only after the launch.
        dialog.dismiss()
    }
}
