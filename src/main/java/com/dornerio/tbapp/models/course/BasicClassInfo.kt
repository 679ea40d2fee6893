/*
 * Carries a class's id, titles, url, cost and availability end, mapped by Gson; availTill is kept
 * as an unparsed string and cost as a whole Int.
 */
package com.dornerio.tbapp.models.course

import com.google.gson.annotations.SerializedName

data class BasicClassInfo(

        @SerializedName("availTill")
        var availTill: String,

        @SerializedName("cost")
        var cost: Int,

        @SerializedName("id")
        var id: String,

        @SerializedName("moduleEmbedDisqus")
        var moduleEmbedDisqus: Boolean,

        @SerializedName("titles")
        var titles: String,

        @SerializedName("url")
        var url: String,

        @SerializedName("isPremium")
        var isPremium: Boolean

)
