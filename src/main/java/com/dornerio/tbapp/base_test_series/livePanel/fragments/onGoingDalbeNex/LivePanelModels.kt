package com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The live panel's tests and quizzes (the ongoing-tests page reads the same answer). */
typealias LivePanelResponse = com.dornerio.tbapp.models.livePanel.model.LivePanelResponse

/** The exam categories the ongoing-tests page filters its live tests by. */
@Keep
data class FilterDataResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: FilterData? = null
) {
    @Keep
    data class FilterData(
        @SerializedName("categories") val categories: List<Category>? = null
    )
}

/** An exam category chip: its id, its title, and whether the student has it picked. */
@Keep
data class Category(
    @SerializedName("_id") val id: String = "",
    @SerializedName("title") val title: String? = null,
    var isChecked: Boolean = false
)

/** The live tests list's heading of all tests or all quizzes; a tap lists the tests of its type. */
data class AllTestQuiz(val title: String = "", val type: String = "")
