package com.dornerio.tbapp.models.tests.syncResponse

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One answer of a test saved on the device until it is synced: the row of testResponses that
 * TestResponseDao writes and reads, column for column.
 */
@Entity(tableName = "testResponses")
data class TestQuestionResponse(
    val testId: String,
    val quesId: String,
    val currentQuestionId: String,
    val timeStamp: String,
    val markedOption: String?,
    val multiMarkedOptions: List<String>?,
    val time: String,
    val isBookmarked: Boolean,
    val lang: String?,
    val lessonId: String?,
    val parentId: String?,
    val parentType: String?,
    val sectionNo: Int,
    val firstTimeStamp: String
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
