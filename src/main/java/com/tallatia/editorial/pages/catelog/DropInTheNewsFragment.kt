package com.tallatia.editorial.pages.catelog

import android.os.Bundle

/**
 * The news about a drop product: the article list at the "ARG_URL" that its product page passes.
 */
class DropInTheNewsFragment : GeneralArticleListFragment() {

    companion object {
        @JvmStatic
        fun getInstance(bundle: Bundle) = DropInTheNewsFragment().apply { arguments = bundle }
    }
}
