package com.tallatia.editorial.utils

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zensatix.editorial.R
import unnamed.AnalyticsUserTracker
import unnamed.BaseActivity
import unnamed.RegionPickerFragment

/**
 * Region picker screen: the region list fragment under a toolbar whose back button closes it.
 */
class RegionListActivity : BaseActivity() {
    lateinit var loggingManagerHelper: AnalyticsUserTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.region_list_activity)
        findViewById<TextView>(R.id.homeToolbarTitle).setText(R.string.select_your_lang)
        findViewById<View>(R.id.backButton).apply {
            visibility = View.VISIBLE
            setOnClickListener { onBackPressed() }
        }
        // Not restored from saved state, so the fragment is only added once.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, RegionPickerFragment())
                .commit()
        }
    }
}
