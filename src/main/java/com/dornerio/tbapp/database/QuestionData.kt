package com.dornerio.tbapp.database

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import database.AnswerOption

/**
 * A question kept on the device for a test (servesOn is the test it serves), with its text,
 * options and solution in English (en) and Hindi (hn): a row of the QuestionData table.
 */
@Entity(tableName = "QuestionData")
class QuestionData(
    @PrimaryKey val _id: String,
    @Embedded(prefix = "en_") val en: AnswerOption?,
    @Embedded(prefix = "hn_") val hn: AnswerOption?,
    val servesOn: String?
)
