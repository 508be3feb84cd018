package com.quarelix.android.zensatix.notifications.services

import com.google.firebase.messaging.FirebaseMessagingService

import unnamed.PreferenceUtils

class ZensatixFirebaseInstanceIDService : FirebaseMessagingService() {

    override fun onNewToken(s: String) {
        super.onNewToken(s)

        // Each new token overwrites the stored one under the same key. apply() writes to disk
        // asynchronously.
        PreferenceUtils.getPreferences(this).edit().putString("key_firebase_token", s).apply()
    }
}
