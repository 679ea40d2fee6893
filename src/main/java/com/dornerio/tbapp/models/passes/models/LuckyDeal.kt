/*
 * Gson-mapped deal with nullable timing, image, quantity and rules fields; isOfferActive checks it
 * against a given date using the DateUtils3 server-date helpers.
 */
package com.dornerio.tbapp.models.passes.models

import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.passes.ImageInfo
import com.google.gson.annotations.SerializedName
import java.util.Date

data class LuckyDeal(
        @SerializedName("startTime") var startTime: String? = null,
        @SerializedName("endTime") val endTime: String? = null,
        @SerializedName("imageInfo") var imageInfo: ImageInfo? = null,
        @SerializedName("quantity") var quantity: Int? = null,
        @SerializedName("prize") val prize: String? = "",
        @SerializedName("contestRules") var contestRules: ArrayList<String>? = null,
        @SerializedName("useLimitPerAccount") var useLimitPerAccount: Int? = null
) {
    
    /**
     * Returns true only when endTime is a valid server date strictly after the given date;
     * startTime is never checked.
     */
    fun isOfferActive(date: Date): Boolean {
        try {
            if (DateUtils3.isValidServerDate(endTime) && DateUtils3.parseServerDate(endTime).after(date)) {
                return true
            }
        } catch (e: Exception) {
            // Any parsing exception counts as inactive instead of propagating to the caller.
            return false
        }
        return false
    }
}
