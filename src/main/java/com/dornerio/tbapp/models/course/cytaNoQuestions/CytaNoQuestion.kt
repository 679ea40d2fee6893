/*
 * Holds one question record that Gson fills from JSON using the @SerializedName keys: an English
 * content block, optional blocks keyed by language code, review and tracking metadata, and
 * unannotated fields that carry answer, bookmark and paging state. getComprehension picks one
 * language block's comprehension text by code. getQuestionModel copies the record into the shared
 * Questions.Question model. isQuestionAttempted reads response, while getQuestionModel reads
 * cytaNoQuestionResponse, so the two can reflect different answer objects.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.lifecycle.MutableLiveData

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.misc.ModelConstants
import com.dornerio.tbapp.models.misc.Questions

/**
 * The class has an implicit no-argument constructor, so Gson runs the property initializers before
 * it fills fields. Defaults such as type, pageNumber and createdOn therefore survive when their
 * keys are absent. A lateinit property whose key is missing stays unassigned, and reading it
 * throws UninitializedPropertyAccessException.
 */
class CytaNoQuestion {

    @SerializedName("_id")
    lateinit var id: String

    @SerializedName("testDetails")
    var testDetails: List<TestDetail>? = null

    @SerializedName("qid")
    var qid: Int = 0

    /**
     * English is the only language block declared non-null. getComprehension, getQuestionModel and
     * toString all read it directly, so each of them throws if the JSON had no "en" key.
     */
    @SerializedName("en")
    lateinit var en: CytaNoQuestionContent

    @SerializedName("hn")
    var hn: CytaNoQuestionContent? = null

    @SerializedName("bn")
    var bn: CytaNoQuestionContent? = null

    @SerializedName("mr")
    var mr: CytaNoQuestionContent? = null

    @SerializedName("te")
    var te: CytaNoQuestionContent? = null

    /**
     * "as" is a hard keyword in Kotlin, so the property is named asa and still maps to the "as"
     * key.
     */
    @SerializedName("as")
    var asa: CytaNoQuestionContent? = null

    @SerializedName("gu")
    var gu: CytaNoQuestionContent? = null

    @SerializedName("kn")
    var kn: CytaNoQuestionContent? = null

    @SerializedName("ks")
    var ks: CytaNoQuestionContent? = null

    @SerializedName("kok")
    var kok: CytaNoQuestionContent? = null

    @SerializedName("ml")
    var ml: CytaNoQuestionContent? = null

    @SerializedName("mni")
    var mni: CytaNoQuestionContent? = null

    @SerializedName("ne")
    var ne: CytaNoQuestionContent? = null

    @SerializedName("or")
    var or: CytaNoQuestionContent? = null

    @SerializedName("pa")
    var pa: CytaNoQuestionContent? = null

    @SerializedName("sd")
    var sd: CytaNoQuestionContent? = null

    @SerializedName("ta")
    var ta: CytaNoQuestionContent? = null

    @SerializedName("ur")
    var ur: CytaNoQuestionContent? = null

    @SerializedName("sat")
    var sat: CytaNoQuestionContent? = null

    @SerializedName("mai")
    var mai: CytaNoQuestionContent? = null

    @SerializedName("brx")
    var brx: CytaNoQuestionContent? = null

    @SerializedName("doi")
    var doi: CytaNoQuestionContent? = null

    @SerializedName("sa")
    var sa: CytaNoQuestionContent? = null

    @SerializedName("calcDifficultyStats")
    var calcDifficultyStats: CalcDifficultyStats? = null

    /**
     * Like the other lateinit fields here, status is not read in this class, so a missing key only
     * fails where other code reads it.
     */
    @SerializedName("status")
    lateinit var status: String

    @SerializedName("lang")
    lateinit var lang: String

    @SerializedName("reportedCount")
    var reportedCount: Int = 0

    @SerializedName("testExpiry")
    lateinit var testExpiry: String

    @SerializedName("review")
    lateinit var review: Review

    @SerializedName("questiontypes")
    lateinit var questiontypes: List<String>

    @SerializedName("referenceId")
    lateinit var referenceId: String

    @SerializedName("remark")
    lateinit var remark: String

    @SerializedName("updated")
    lateinit var updated: Updated

    @SerializedName("copied")
    lateinit var copied: Copied

    @SerializedName("expiresOn")
    lateinit var expiresOn: String

    @SerializedName("oldTags")
    lateinit var oldTags: OldTags

    @SerializedName("votes")
    var votes: Int = 0

    /**
     * getComprehension reads these five blocks (grt, kha, lus, bo, trp), but getQuestionModel does
     * not copy them into the model.
     */
    @SerializedName("grt")
    var grt: CytaNoQuestionContent? = null

    @SerializedName("kha")
    var kha: CytaNoQuestionContent? = null

    @SerializedName("lus")
    var lus: CytaNoQuestionContent? = null

    @SerializedName("bo")
    var bo: CytaNoQuestionContent? = null

    @SerializedName("trp")
    var trp: CytaNoQuestionContent? = null

    @SerializedName("tasks")
    lateinit var tasks: Tasks

    /**
     * Stays 0 unless the JSON or the caller sets it; getQuestionModel passes it through unchanged.
     */
    var createdOn: Long = 0

    /**
     * isQuestionAttempted reads this answer object. getQuestionModel ignores it.
     */
    var response: Response? = null

    var cytaNoQuestionResponse: CytaNoQuestionResponse?= null

    var cytaNoQuestionState: CytaNoQuestionState? = null

    var isBookmarked: Boolean = false

    /**
     * Falls back to the MCQ constant when the JSON has no "type" key; the value is copied into the
     * model.
     */
    @SerializedName("type")
    var type: String = ModelConstants.questionTypeMCQ

    /**
     * Each instance gets its own LiveData, and nothing in this class posts a value to it, so
     * observers see nothing until other code sets one.
     */
    var showQuestionInEnglish = MutableLiveData<String>()

    /**
     * Starts at -1 until assigned and is copied into the model by getQuestionModel.
     */
    var pageNumber: Int = -1

    /**
     * Starts at -1 and is used here only by toString.
     */
    var questionNumber: Int = -1

    var questionTitle: String = ""

    /**
     * False when response is null or its mo is null; true only when an answer object exists and
     * its mo is set.
     */
    fun isQuestionAttempted(): Boolean = response?.mo != null



    /**
     * Matches the code exactly and case-sensitively, and returns the comp of the first matching
     * branch. For example, "as" reads asa.comp and "EN" falls through to null. It also returns
     * null when the language block is absent or its comp is null; there is no fallback to English.
     */
    fun getComprehension(language: String): String? {
        return if (language == "en" && en != null) en?.comp
        else if (language == "hn" && hn != null) hn?.comp
        else if (language == "bn" && bn != null) bn?.comp
        else if (language == "mr" && mr != null) mr?.comp
        else if (language == "te" && te != null) te?.comp
        else if (language == "as" && asa != null) asa?.comp
        else if (language == "gu" && gu != null) gu?.comp
        else if (language == "kn" && kn != null) kn?.comp
        else if(language == "ks" && ks != null) ks?.comp
        else if(language == "kok" && kok != null) kok?.comp
        else if(language == "ml" && ml != null) ml?.comp
        else if(language == "mni" && mni != null) mni?.comp
        else if(language == "ne" && ne != null) ne?.comp
        else if(language == "or" && or != null) or?.comp
        else if(language == "pa" && pa != null) pa?.comp
        else if(language == "sd" && sd != null) sd?.comp
        else if(language == "ta" && ta != null) ta?.comp
        else if(language == "ur" && ur != null) ur?.comp
        else if(language == "sat" && sat != null) sat?.comp
        else if(language == "mai" && mai != null) mai?.comp
        else if(language == "brx" && brx != null) brx?.comp
        else if(language == "doi" && doi != null) doi?.comp
        else if(language == "sa" && sa != null) sa?.comp
        else if(language == "grt" && grt != null) grt?.comp
        else if(language == "kha" && kha != null) kha?.comp
        else if(language == "lus" && lus != null) lus?.comp
        else if(language == "bo" && bo != null) bo?.comp
        else if(language == "trp" && trp != null) trp?.comp
        else null
    }

    /**
     * Builds a Questions.Question from this object. Reading en throws if it has not been assigned.
     * The response is taken from cytaNoQuestionResponse, not from response.
     */
    fun getQuestionModel(): Questions.Question {
        // The id goes both to the constructor and to _id, so the model carries it in both places.
        val question = Questions.Question(id)
        question.run {
            _id = this@CytaNoQuestion.id
            this.pageNumber = this@CytaNoQuestion.pageNumber
            this.type = this@CytaNoQuestion.type
            this.en = this@CytaNoQuestion.en.questionContentModel
            this.hn = this@CytaNoQuestion.hn?.questionContentModel
            this.bn = this@CytaNoQuestion.bn?.questionContentModel
            this.mr = this@CytaNoQuestion.mr?.questionContentModel
            this.te = this@CytaNoQuestion.te?.questionContentModel
            this.asa = this@CytaNoQuestion.asa?.questionContentModel
            this.gu = this@CytaNoQuestion.gu?.questionContentModel
            this.kn = this@CytaNoQuestion.kn?.questionContentModel
            this.ks = this@CytaNoQuestion.ks?.questionContentModel
            this.kok = this@CytaNoQuestion.kok?.questionContentModel
            this.ml = this@CytaNoQuestion.ml?.questionContentModel
            this.mni = this@CytaNoQuestion.mni?.questionContentModel
            this.ne = this@CytaNoQuestion.ne?.questionContentModel
            this.or = this@CytaNoQuestion.or?.questionContentModel
            this.pa = this@CytaNoQuestion.pa?.questionContentModel
            this.sd = this@CytaNoQuestion.sd?.questionContentModel
            this.ta = this@CytaNoQuestion.ta?.questionContentModel
            this.ur = this@CytaNoQuestion.ur?.questionContentModel
            this.sat = this@CytaNoQuestion.sat?.questionContentModel
            this.mai = this@CytaNoQuestion.mai?.questionContentModel
            this.brx = this@CytaNoQuestion.brx?.questionContentModel
            this.doi = this@CytaNoQuestion.doi?.questionContentModel
            this.sa = this@CytaNoQuestion.sa?.questionContentModel
            this.response = this@CytaNoQuestion.cytaNoQuestionResponse?.questionResponseModel
            this.createdOn = this@CytaNoQuestion.createdOn
            // questionType is always 0 for models built from this class, whatever type holds.
            this.questionType = 0
            this.isBookmarked = this@CytaNoQuestion.isBookmarked
            // Sets the title through a setter call rather than by assigning a property.
            this.setQuestionTitle(this@CytaNoQuestion.questionTitle)
            this.lang = this@CytaNoQuestion.lang
            this.createdOn = this@CytaNoQuestion.createdOn
        }

        return question
    }

    override fun toString(): String {
        // Prints questionNumber, not id, so two records with the same number look alike in logs.
        // Because en is interpolated, calling this before en is assigned throws.
        return "CytaNoQuestion(${questionNumber} en=${en} )"
    }


}
