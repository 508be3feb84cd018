package com.quarelix.android.common.models

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Keeps the access token of each social network the user signed in with, under that network's key.
 */
class SocialNetworkAccessTokenStorage private constructor(private val preferences: SharedPreferences) {

    private var socialNetwork = SocialNetworkType.FACEBOOK

    fun setSocialNetwork(type: SocialNetworkType): SocialNetworkAccessTokenStorage {
        socialNetwork = type
        return this
    }

    fun saveToken(token: String?): SocialNetworkAccessTokenStorage {
        preferences.edit().putString(socialNetwork.getKey(), token).apply()
        return this
    }

    fun removeToken(type: SocialNetworkType): SocialNetworkAccessTokenStorage {
        preferences.edit().remove(type.getKey()).apply()
        return this
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = SocialNetworkAccessTokenStorage(PreferenceManager.getDefaultSharedPreferences(context))
    }
}
