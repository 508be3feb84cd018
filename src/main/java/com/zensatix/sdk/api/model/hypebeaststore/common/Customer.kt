package com.zensatix.sdk.api.model.hypebeaststore.common

import unnamed.Address
import com.raizlabs.android.dbflow.structure.BaseModel
import com.google.gson.annotations.SerializedName as kn4

/**
 * The property is named isSubscribedToNewsletter but keeps the key "subscribedToNewsletter".
 * isProfileCompleted is nullable yet defaults to true, so callers may omit it.
 */
data class Customer(@kn4("defaultAddress") var defaultAddress: Address?,
                    @kn4("id") var id: Int,
                    @kn4("firstName") var firstName: String,
                    @kn4("lastName") var lastName: String,
                    @kn4("birthday") var birthday: String?,
                    @kn4("gender") var gender: String,
                    @kn4("phoneNumber") var phoneNumber: String,
                    @kn4("email") var email: String,
                    @kn4("subscribedToNewsletter") var isSubscribedToNewsletter: Boolean,
                    @kn4("loyaltyPointsAccount") var loyaltyPointsAccount: LoyaltyPointsAccount,
                    @kn4("_links") var links: HbxUserLinks,
                    @kn4("isProfileCompleted") var isProfileCompleted: Boolean? = true) : BaseModel()
