/*
 * A user credential that also carries a numeric id, read from the JSON field "id".
 */
package com.zensatix.sdk.api.model.symfony

import com.zensatix.sdk.api.model.common.authentication.UserCredential

import com.google.gson.annotations.SerializedName

class WishListsUser : UserCredential(null) {

    @SerializedName("id")
    var id: Long = 0L
        /**
         * Only this class or Gson can set the id; callers just read it.
         */
        private set
}
