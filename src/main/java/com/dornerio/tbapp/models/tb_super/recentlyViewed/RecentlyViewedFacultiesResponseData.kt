package com.dornerio.tbapp.models.tb_super.recentlyViewed

import androidx.annotation.Keep
import unnamed.SerializedName

//Response class for recently viewed faculties
@Keep
data class RecentlyViewedFacultiesResponseData(

    @SerializedName("success")
    var success: Boolean,

    @SerializedName("data")
    var data: ResultsFacultyList? = null
)
