/*
 * Dialog callback, invoked like a Kotlin function taking the dialog, that starts LoginActivity
 * from the given activity.
 */
package com.tallatia.editorial.pages.catelog

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quarelix.android.zensatix.authentication.activities.LoginActivity

class BookmarkLoginListener(val activity: FragmentActivity, private val holder: GeneralArticleListFragment.ArticleItemViewHolder) : Function1<DialogInterface, Unit> {

    override fun invoke(dialog: DialogInterface) {
        val beginLoginActivity: Intent = Intent(activity, LoginActivity::class.java)
        // Started for a result with request code 1010, so the outcome comes back to this
        // activity's onActivityResult under that code.
        activity.startActivityForResult(beginLoginActivity, 1010)
    }
}
