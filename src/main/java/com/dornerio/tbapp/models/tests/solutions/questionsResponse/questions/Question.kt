package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Questions
import com.google.gson.annotations.SerializedName

/**
 * The question side of a solved question: its id, type ("mcq", "mamcq", ...), its HTML, whether
 * it belongs to a personality section, and its content (text, comprehension, options).
 * isBookmarked is set on the client from the saved list.
 */
@Keep
data class Question(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("HTMLValue")
    val HTMLValue: String? = null,
    @SerializedName("isPersonalityQuestion")
    val isPersonalityQuestion: Boolean = false,
    @SerializedName("ques")
    val ques: Ques? = null,
    @SerializedName("isNum")
    val isNum: Boolean = false
) {
    /** The question's HTML (its text when no HTML came). */
    val htmlValue: String
        get() = HTMLValue ?: ques?.value.orEmpty()

    val comprehension: String?
        get() = ques?.comp

    /** The options as one string, as Questions.stringToArray reads them back (prompt, text). */
    val optionsColumn: String
        get() = Questions.arrayToString(
            ques?.options?.map { Questions.Options().apply { prompt = it.prompt; value = it.value } }?.toTypedArray()
        )

    var isBookmarked: Boolean = false
        private set

    fun setBookMarked(bookMarked: Boolean) {
        isBookmarked = bookMarked
    }
}

/**
 * A question's content in the chosen language: its text, its comprehension and its options.
 */
@Keep
data class Ques(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("comp")
    val comp: String? = null,
    @SerializedName("options")
    val options: List<OptionsItem>? = null
)
