package com.dornerio.tbapp.models.exam.examDetailResponse

import com.google.gson.annotations.SerializedName

/** An exam's details as its screen loads them; the exam's title names it elsewhere. */
data class ExamResponses(
    @SerializedName("examDetailsResponse") val examDetailsResponse: ExamDetailsResponse? = null
)

data class ExamDetailsResponse(
    @SerializedName("data") val examData: ExamData? = null
)

data class ExamData(
    @SerializedName("details") val details: ExamDetails? = null
)

data class ExamDetails(
    @SerializedName("title") val title: String? = null
)
