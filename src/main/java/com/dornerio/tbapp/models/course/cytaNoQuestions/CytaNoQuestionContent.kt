package com.dornerio.tbapp.models.course.cytaNoQuestions

import com.dornerio.tbapp.models.pelvaZo.QuestionContent
import com.google.gson.annotations.SerializedName

/**
 * A practice question's text in one language: the question, its comprehension, options, solutions,
 * the range of a numerical answer and the correct option(s).
 */
class CytaNoQuestionContent(
    @SerializedName("value") var value: String?,
    @SerializedName("comp") var comp: String?,
    @SerializedName("options") var options: List<Option>?,
    @SerializedName("sol") var sol: List<Sol>?,
    @SerializedName("range") var range: Range?,
    @SerializedName("co") var co: String?,
    @SerializedName("mco") var mco: List<String>
) {
    /** A new QuestionContent with this content on each read. */
    val questionContentModel: QuestionContent
        get() {
            val content = QuestionContent()
            content.value = value
            content.comp = comp
            content.co = co
            content.options = options?.map { it.optionModel }?.toTypedArray()
            content.sol = sol?.map { it.solutionModel }?.toTypedArray()
            content.range = range?.numericalRangeModel
            return content
        }
}
