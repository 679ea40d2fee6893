/*
 * Maps a multiple-choice question record from JSON: its "_id", the English content under "en",
 * targets, global concepts and a saved flag.
 */
package com.dornerio.tbapp.models.questionAnswersPage

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.norraRio.api.GlobalConcept

/**
 * Gson skips Kotlin defaults when there is no no-arg constructor, so a missing isSaved reads as
 * null, not false.
 */
data class McqQuestions(

    @SerializedName("_id")
    val id: String,

    @SerializedName("en")
    val questionInEnglish: LanguageSpecificQuestionsData,

    val target: List<Target>?,

    val isSaved: Boolean? = false,

    val globalConcepts: List<GlobalConcept>?
)
