package com.dornerio.tbapp.models.norraRio

import androidx.annotation.Keep
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData

/**
 * A saved-question row: the question's text, its source title, the subjects it belongs to, and
 * its position in the listing. showIcon marks rows shown in search results.
 */
@Keep
data class SavedSubjectQuestionData(
    val question: String,
    val title: String?,
    val qid: String,
    val subjectIdsList: ArrayList<String>,
    val subjectName: String?,
    val itemIndex: Int,
    var savedQuestionListData: SavedQuestionListData? = null
) {
    var showIcon: Boolean = false
}
