/*
 * Holds a parsed referral card reply as nested data classes. The outer envelope carries success,
 * message and curTime, and wraps a Data object whose card field holds the card text, its referral
 * terms and its share content. Gson fills each class by matching the @SerializedName keys, and any
 * field whose key is missing stays null.
 */
package com.dornerio.tbapp.models.referral.referralCard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReferralCardResponse(

    @SerializedName("curTime")
    var curTime: String?,
    @SerializedName("data")
    var data: Data?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("success")
    var success: Boolean?
) {
    @Keep
    data class Data(
        @SerializedName("card")
        var card: Card?
    ) {
        /**
         * The JSON key _id maps to id, and discountPercent arrives as a String rather than a
         * number.
         */
        @Keep
        data class Card(
            @SerializedName("description")
            var description: String?,
            @SerializedName("_id")
            var id: String?,
            @SerializedName("isHidden")
            var isHidden: Boolean?,
            @SerializedName("pageType")
            var pageType: String?,
            @SerializedName("referralInfo")
            var referralInfo: ReferralInfo?,
            @SerializedName("heading")
            var heading: String?,
            @SerializedName("descriptionThread")
            var descriptionThread: List<String>?,
            @SerializedName("discountPercent")
            var discountPercent: String?,
            @SerializedName("subTitle")
            var subTitle: String?,
            @SerializedName("shareInfo")
            var shareInfo: ShareInfo?,
            @SerializedName("title")
            var title: String?,
            @SerializedName("type")
            var type: String?
        ) {
            @Keep
            data class ReferralInfo(
                @SerializedName("description")
                var description: List<String>?,
                @SerializedName("title")
                var title: String?,
                @SerializedName("tnc")
                var tnc: List<String>?,
                @SerializedName("postPurchase")
                var postPurchase: String?
            )

            /**
             * Image and text for sharing the card; either may be null.
             */
            @Keep
            data class ShareInfo(
                @SerializedName("image")
                var image: String?,
                @SerializedName("text")
                var text: String?
            )
        }
    }
}
