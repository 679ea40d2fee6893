/*
 * Takes navigation requests from the QnA module's channel and opens the matching screen for each
 * one. Each item is a triple of a sender, which must be a Context, a payload, and a
 * NavigationTarget that picks the branch. Every branch casts the payload to the type its screen
 * needs. It acts only when both the context and that payload are non-null, so an item of the wrong
 * type is skipped without error.
 */
package app.valtara

import android.content.Context
import android.content.Intent
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import qna.module.QnaModule
import qna.module.QnaModule.NavigationTarget

// Runs the block only when none of the given elements is null.
private inline fun <T : Any> checkNoNulls(vararg elements: T?, block: (List<T>) -> Unit) {
    // all() is true for an empty argument list, so with no elements the block still runs and gets
    // an empty list.
    if (elements.all { it != null }) {
        block(elements.filterNotNull())
    }
}

suspend fun handleQnaChannel() {
    for (i in QnaModule.getChannel()) {
        val context = i.first as? Context
        when (i.third) {

            NavigationTarget.START_ZALTETIA_FRAGMENT -> {
                val params = i.second as? ZaltetiaFragmentParams
                // Callers ignore the list and apply !! to their own locals instead. Those !!
                // cannot throw, because the same vals were checked just before.
                checkNoNulls(context, params) {
                    LoginModuleLauncher.openZaltetia(context!!, params!!)
                }
            }
            NavigationTarget.START_TESTS_AND_QUIZZES -> {
                val params = i.second as? TestQuestionsActivityBundle
                checkNoNulls(context, params) {
                    LoginModuleLauncher.launchTestQuestions(context!!, params!!)
                }
            }

            NavigationTarget.START_PYP_TEST_WITH_TEST_ID -> {
                val testId = i.second as? String
                checkNoNulls(context, testId) {
                    // Builds the attempt screen's intent here, marking it as a test and tagging
                    // where the launch came from.
                    Intent(context, TestAttemptActivity::class.java).apply {
                        putExtra("test_id", testId)
                        putExtra("is_test", true)
                        putExtra("from", "Quiz Analysis")
                    }.let {
                        context!!.startActivity(it)
                    }
                }
            }

            NavigationTarget.START_YEAR_WISE_PAPER_ACTIVITY -> {
                val params = i.second as? Target
                checkNoNulls(context, params) {
                    // The title is null when the target has no properties.
                    IndividualYearWisePaperActivity.launch(
                        context!!,
                        params!!.id,
                        params.properties?.title,
                        false
                    )
                }
            }
        }
    }
}
