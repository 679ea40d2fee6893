package com.dornerio.tbapp.models.passes.models

import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.passes.ImageInfo
import com.google.gson.annotations.SerializedName as `ak$f`
import java.util.Date

data class LuckyDeal(
        @`ak$f`("startTime") var startTime: String? = null,
        @`ak$f`("endTime") val endTime: String? = null,
        @`ak$f`("imageInfo") var imageInfo: ImageInfo? = null,
        @`ak$f`("quantity") var quantity: Int? = null,
        @`ak$f`("prize") val prize: String? = "",
        @`ak$f`("contestRules") var contestRules: ArrayList<String>? = null,
        @`ak$f`("useLimitPerAccount") var useLimitPerAccount: Int? = null
) {
    
    /**
     * True only when endTime passes the server-date check and is strictly after date; a null
     * endTime or one that fails the check gives false.
     */
    fun isOfferActive(date: Date): Boolean {
        try {
            if (DateUtils3.isValidServerDate(endTime) && DateUtils3.parseServerDate(endTime).after(date)) {
                return true
            }
        } catch (e: Exception) {
            // A throwing date check or parse counts as inactive instead of reaching the caller.
            return false
        }
        return false
    }
}
