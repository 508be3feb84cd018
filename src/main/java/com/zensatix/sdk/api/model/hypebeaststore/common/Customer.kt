/*
 * Describes a store customer as Gson reads it from JSON: profile, contact, newsletter, loyalty
 * account and links. It extends DBFlow's BaseModel, so the same object can also be stored through
 * that library.
 */
package com.zensatix.sdk.api.model.hypebeaststore.common

import unnamed.Address
import com.raizlabs.android.dbflow.structure.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * Only defaultAddress, birthday and isProfileCompleted are nullable. isProfileCompleted is true
 * when the constructor is called without it. The key "subscribedToNewsletter" fills
 * isSubscribedToNewsletter.
 */
data class Customer(@SerializedName("defaultAddress") var defaultAddress: Address?,
                    @SerializedName("id") var id: Int,
                    @SerializedName("firstName") var firstName: String,
                    @SerializedName("lastName") var lastName: String,
                    @SerializedName("birthday") var birthday: String?,
                    @SerializedName("gender") var gender: String,
                    @SerializedName("phoneNumber") var phoneNumber: String,
                    @SerializedName("email") var email: String,
                    @SerializedName("subscribedToNewsletter") var isSubscribedToNewsletter: Boolean,
                    @SerializedName("loyaltyPointsAccount") var loyaltyPointsAccount: LoyaltyPointsAccount,
                    @SerializedName("_links") var links: HbxUserLinks,
                    @SerializedName("isProfileCompleted") var isProfileCompleted: Boolean? = true) : BaseModel()
