package com.tallatia.editorial

import android.os.Bundle
import com.quarelix.android.zensatix.regions.RegionOption
import com.tallatia.editorial.pages.catelog.DropProductPageFragment
import com.zensatix.editorial.R
import unnamed.BaseActivity

/**
 * Hosts the drop product page for the "arg_article_url" extra. The page's region is resolved from
 * the "arg_article_blogid" extra; a missing or unknown blog id gives English.
 */
class DropProductPageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page's fragments (where to buy, in the news) replace main_content and set the title.
        setContentView(R.layout.activity_frame_with_toolbar)
        setSupportActionBar(findViewById(R.id.toolbar))
        if (savedInstanceState == null) {
            val extras = intent.extras ?: Bundle()
            extras.putSerializable("arg_article_regoion",
                RegionOption.withKey(AppConfig.languageMap[extras.getInt("arg_article_blogid", 0)]))
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_content, DropProductPageFragment.getInstance(extras))
                .commit()
        }
    }
}
