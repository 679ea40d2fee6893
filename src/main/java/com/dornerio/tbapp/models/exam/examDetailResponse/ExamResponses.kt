package com.dornerio.tbapp.models.exam.examDetailResponse

import com.google.gson.annotations.SerializedName

/** An exam's details as its screen loads them; the exam's title names it elsewhere. */
data class ExamResponses(
    @SerializedName("examDetailsResponse") val examDetailsResponse: ExamDetailsResponse? = null
)

data class ExamDetailsResponse(
    @SerializedName("data") val examData: ExamData = ExamData()
)

data class ExamData(
    @SerializedName("details") val details: ExamDetails = ExamDetails()
)

/** The exam's title, and whether the student follows it (has it among their exams). */
data class ExamDetails(
    @SerializedName("title") val title: String = "",
    @SerializedName("isEnrolled") val isEnrolled: Boolean = false
)
