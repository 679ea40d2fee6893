package com.dornerio.tbapp.models.tb_super.recentlyViewed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

//Response class for recently viewed faculties
@Keep
data class RecentlyViewedFacultiesResponseData(

    @SerializedName("success")
    var success: Boolean,

    @SerializedName("data")
    var data: ResultsFacultyList? = null
)
