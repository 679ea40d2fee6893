/*
 * Uses the same question shape as McqQuestions plus the test details it is linked to; only "_id"
 * and "en" are renamed, the rest match by name.
 */
package com.dornerio.tbapp.models.questionAnswersPage

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.course.cytaNoQuestions.TestDetail
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.norraRio.api.GlobalConcept

/**
 * Only English content is mapped, from "en"; Gson ignores other language keys, so they are dropped
 * during parsing.
 */
data class QuestionAnswersPageData(

    @SerializedName("_id")
    val id: String,

    @SerializedName("en")
    val questionInEnglish: LanguageSpecificQuestionsData,

    val testDetails: List<TestDetail>?,

    val target: List<Target>?,

    val isSaved: Boolean? = false,

    val globalConcepts: List<GlobalConcept>?
)
