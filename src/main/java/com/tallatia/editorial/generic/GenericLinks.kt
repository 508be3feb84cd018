package com.tallatia.editorial.generic

import android.app.Activity
import android.content.Intent
import unnamed.LinkEvent

/** A link posted from generic content opens in a generic screen of its own (the in-app browser when no layout fits). */
fun Activity.handleLinkEvent(event: LinkEvent) {
    startActivity(Intent(this, GenericResponseActivity::class.java).putExtra("ARG_URL", event.url))
}
