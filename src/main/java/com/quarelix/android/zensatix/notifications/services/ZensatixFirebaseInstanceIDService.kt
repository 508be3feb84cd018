/*
 * Firebase messaging service that stores each newly issued registration token in the app
 * preferences under key_firebase_token, replacing any earlier value.
 */
package com.quarelix.android.zensatix.notifications.services

import com.google.firebase.messaging.FirebaseMessagingService

import unnamed.PreferenceUtils

class ZensatixFirebaseInstanceIDService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        PreferenceUtils.getPreferences(this).edit().putString("key_firebase_token", token).apply()
    }
}
