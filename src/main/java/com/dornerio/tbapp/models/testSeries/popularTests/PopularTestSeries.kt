package com.dornerio.tbapp.models.testSeries.popularTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A popular test series as the explore and search lists show it: its name, icon, test counts and
 * languages. The unannotated vars are set on the device for the list and the click that follows.
 */
@Keep
data class PopularTestSeries(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("freeTestCount") var freeTestCount: Int = 0,
    @SerializedName("paidTestCount") var paidTestCount: Int = 0,
    @SerializedName("languages") var languages: ArrayList<String>? = null,
    @SerializedName("status") var status: String? = null,
    var searchId: String? = null,
    var searchPage: String? = null,
    var searchType: String? = null,
    var searchTerm: String? = null,
    var isSuper: Boolean = false,
    var goalId: String? = null,
    var goalTitle: String? = null,
    var isFirstItem: Boolean = false,
    var isLastItem: Boolean = false,
    var position: Int = 0
)
