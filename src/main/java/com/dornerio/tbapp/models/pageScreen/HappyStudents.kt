package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The students the pass page shows with their stories. */
@Keep
data class HappyStudents(
    @SerializedName("studentList")
    val studentList: List<IxdaZa>?
)
