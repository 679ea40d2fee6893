package com.dornerio.tbapp.models.tb_super.recentlyViewed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty

//Results ArrayList for GoalFaculty
@Keep
data class ResultsFacultyList(
    @SerializedName("results")
    var results: ArrayList<GoalFaculty>?
)
