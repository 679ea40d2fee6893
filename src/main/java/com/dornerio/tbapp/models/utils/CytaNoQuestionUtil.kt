/*
 * Records answers on a CytaNoQuestion's mutable fields (response, cytaNoQuestionState, createdOn)
 * and derives results from them. setQuestionResponse and setQuestionSkipped write a Response;
 * getQuestionState reads that Response against the content of the chosen language, which falls
 * back to English; addStateToQuestion stores the state and files the question in the responses
 * map. The practice checks compare the counts in a CytaNoQuestionsStats with the number of
 * questions in the practice.
 */
package com.dornerio.tbapp.models.utils

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionContent
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.misc.Questions

/**
 * Reads and records a practice question's answer: its text and options in a language, its state
 * (checked against the correct option, the correct options of a multiple-answer question, or the
 * range of a numerical one), and whether a practice has every question answered.
 */
class CytaNoQuestionUtil {

    fun stringToArray(options: String?): Array<Array<String>>? = Questions.stringToArray(options)

    /** The content in the language code ("as" is held in asa), else the English one. */
    private fun content(question: CytaNoQuestion, language: String?): CytaNoQuestionContent = when (language) {
        "hn", "Hindi" -> question.hn
        "bn" -> question.bn
        "mr" -> question.mr
        "te" -> question.te
        "as" -> question.asa
        "gu" -> question.gu
        "kn" -> question.kn
        "ks" -> question.ks
        "kok" -> question.kok
        "ml" -> question.ml
        "mni" -> question.mni
        "ne" -> question.ne
        "or" -> question.or
        "pa" -> question.pa
        "sd" -> question.sd
        "ta" -> question.ta
        "ur" -> question.ur
        "sat" -> question.sat
        "mai" -> question.mai
        "brx" -> question.brx
        "doi" -> question.doi
        "sa" -> question.sa
        "grt" -> question.grt
        "kha" -> question.kha
        "lus" -> question.lus
        "bo" -> question.bo
        "trp" -> question.trp
        else -> null
    } ?: question.en

    fun getHTMLValue(question: CytaNoQuestion, language: String?): String = content(question, language).value ?: ""

    /**
     * Passes each option's optionModel to Questions.arrayToString; when the content has no
     * options, null is passed.
     */
    fun getOptionsColumn(question: CytaNoQuestion, language: String?): String =
        Questions.arrayToString(content(question, language).options?.map { it.optionModel }?.toTypedArray())

    /**
     * For example, ["A", "C"] gives "A, C".
     */
    fun getMultiCorrectAnswersCommaSeparated(options: List<String>): String = options.joinToString(", ")

    /**
     * A question marked skipped (mo is "") is not answered.
     */
    fun isAnswered(question: CytaNoQuestion): Boolean {
        val response = question.response ?: return false
        return !response.mo.isNullOrEmpty() || !response.mmo.isNullOrEmpty()
    }

    /** A question left with an empty answer. */
    fun isSkipped(question: CytaNoQuestion): Boolean {
        val response = question.response ?: return false
        // A null mo does not count as skipped; only the exact empty string does.
        return response.mo == "" && response.mmo.isNullOrEmpty()
    }

    fun setQuestionSeen(question: CytaNoQuestion) {
        question.cytaNoQuestionState = CytaNoQuestionState.SEEN
    }

    fun setQuestionSkipped(question: CytaNoQuestion) {
        // Storing "" as the answer with no marked options is what makes isSkipped true and
        // getQuestionState return SKIPPED.
        setQuestionResponse(question, "", null)
    }

    /** Records the option marked, or the comma-separated options of a multiple-answer question. */
    fun setQuestionResponse(question: CytaNoQuestion, answer: String?, userMarkedOptions: String?) {
        // For example, " A, ,C" gives ["A", "C"]; a null string gives a null list.
        val marked = userMarkedOptions?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        // Replaces the whole Response but keeps the time already spent, or 0 for a first answer.
        question.response = Response(answer, question.id, question.response?.time ?: 0L, marked)
    }

    /** Stamps the question with the time it is saved at. */
    fun setCurrentTime(question: CytaNoQuestion) {
        question.createdOn = System.currentTimeMillis()
    }

    fun addStateToQuestion(responses: CytaNoResponses?, question: CytaNoQuestion, state: CytaNoQuestionState) {
        question.cytaNoQuestionState = state
        // The state is set even when responses is null; the map is keyed by id, so a later call
        // for the same question replaces the earlier entry.
        responses?.questionsHashMap?.put(question.id, question)
    }

    fun getQuestionState(question: CytaNoQuestion, language: String?): CytaNoQuestionState {
        val response = question.response
        // With no answer of either kind, the result depends only on whether the question was
        // marked SEEN.
        if (response == null || (response.mo == null && response.mmo.isNullOrEmpty())) {
            return if (question.cytaNoQuestionState == CytaNoQuestionState.SEEN) CytaNoQuestionState.SEEN
            else CytaNoQuestionState.UNSEEN
        }
        // Reached when mo is "" and no options are marked, which is how a skip is recorded.
        if (!isAnswered(question)) return CytaNoQuestionState.SKIPPED
        val content = content(question, language)
        val correctOptions = content.mco
        val marked = response.mmo
        // Multiple-answer case, for example with correct options [A, C]: marked [A, B] gives
        // WRONG, [A] gives PARTIAL and [C, A] gives CORRECT. Because every marked option is
        // already known to be correct, equal distinct counts mean the two sets match.
        if (!correctOptions.isNullOrEmpty() && !marked.isNullOrEmpty()) {
            return when {
                marked.any { it !in correctOptions } -> CytaNoQuestionState.WRONG
                marked.toSet().size == correctOptions.toSet().size -> CytaNoQuestionState.CORRECT
                else -> CytaNoQuestionState.PARTIAL
            }
        }
        val answer = response.mo?.trim()
        val range = content.range
        if (range != null && answer != null) {
            val value = answer.toDoubleOrNull()
            val start = range.start.toDoubleOrNull()
            val end = range.end.toDoubleOrNull()
            // Numerical case with an inclusive range, for example "2.5" to "3.0": 2.75 and 3.0 are
            // CORRECT. If any of the three values does not parse, the check falls through to the
            // text comparison.
            if (value != null && start != null && end != null) {
                return if (value in start..end) CytaNoQuestionState.CORRECT else CytaNoQuestionState.WRONG
            }
        }
        // Compares the trimmed text exactly, so letter case matters.
        return if (answer == content.co?.trim()) CytaNoQuestionState.CORRECT else CytaNoQuestionState.WRONG
    }

    /**
     * Skipped questions are left out of this count.
     */
    private fun answeredCount(stats: CytaNoQuestionsStats): Int =
        stats.correctQuestionCount + stats.partialCorrectQuestionCount + stats.wrongQuestionCount

    /** Every question of the practice answered or skipped. */
    fun isPracticeAttempted(responses: CytaNoResponses, stats: CytaNoQuestionsStats?): Boolean {
        stats ?: return false
        val total = responses.questionsResponse.cytaNoQuestions.size
        // total > 0 keeps an empty practice from counting as attempted; >= still passes when the
        // counts exceed the number of questions.
        return total > 0 && answeredCount(stats) + stats.skippedQuestionCount >= total
    }

    /** Every question of the practice answered, none skipped. */
    fun isPracticeAttemptedWithoutSkipped(responses: CytaNoResponses?, stats: CytaNoQuestionsStats?): Boolean {
        if (responses == null || stats == null) return false
        return areAllQuestionsAttemptedNotSkipped(responses, stats)
    }

    fun areAllQuestionsAttemptedNotSkipped(responses: CytaNoResponses, stats: CytaNoQuestionsStats): Boolean {
        val total = responses.questionsResponse.cytaNoQuestions.size
        // Unlike isPracticeAttempted, skipped questions do not count towards the total here.
        return total > 0 && answeredCount(stats) >= total
    }
}
