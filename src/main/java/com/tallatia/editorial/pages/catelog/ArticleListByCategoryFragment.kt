/*
 * Adds screen-view logging and one-time drop handling to the general article list, both driven by
 * the fragment arguments. Before the superclass resumes, a true send flag plus a URL logs a
 * general-feed view when the feed flag is true, else a category-section view. After it, a drop key
 * sets the activity title. newInstance attaches the given bundle unchanged.
 */
package com.tallatia.editorial.pages.catelog

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

class ArticleListByCategoryFragment : GeneralArticleListFragment() {
    internal var TAG: String = ArticleListByCategoryFragment::class.java.simpleName

    override fun onResume() {
        val args = arguments
        if (args != null) {
            if (args.containsKey("ARG_SHOULD_SEND_CATE_SCREEN_VIEW")
                    && args.getBoolean("ARG_SHOULD_SEND_CATE_SCREEN_VIEW")) {
                val urlString = args.getString("ARG_URL")
                // Without a URL nothing is logged, even when the send flag is true.
                if (urlString != null) {
                    //log screen view here
                    if (args.containsKey("ARG_IS_FEED")
                            && args.getBoolean("ARG_IS_FEED")) {
                        // it's general feed
                        gaHelper.generalFeedScreenView(urlString)
                    } else {
                        // it's categories
                        gaHelper.categoriesFeedSectionScreenView(urlString)
                    }
                }
            }
        }

        super.onResume()
        if (arguments != null) {
            // The screen-view logging has no such removal, so it repeats on every resume while its
            // flag stays true.
            if (arguments!!.containsKey("ARG_DROP")) {
                // opened for a drop: reset the action bar title and hide related news once
                val activity = activity
                activity?.title = arguments!!.getString("arg_title")
                shouldShowRelatedNews = false
                arguments!!.remove("ARG_DROP")
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(b: Bundle): ArticleListByCategoryFragment {
            val fragment = ArticleListByCategoryFragment()
            fragment.arguments = b
            return fragment
        }
    }
}
