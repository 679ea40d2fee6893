/*
 * Launches scholarship-related screens from sender-and-params pairs on ScholarshipModule's
 * channel. The sender is cast safely to Context, and each branch also needs it to be non-null, so
 * an item from a non-Context sender is dropped. Four separate type checks route the params. Two of
 * them use the target screens' own launchers, and two build an Intent here with extras copied from
 * the params.
 */
package app.valtara

import android.content.Context
import android.content.Intent
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.params.SyriLinActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import app.prefs.AppPrefs
import scholarship.ScholarshipModule

suspend fun handleScholarshipChannel() {
    for ((sender, params) in ScholarshipModule.channel) {
        val target = sender as? Context

        if (params is VelviRaStartParams && target != null) {
            VelviRaActivity.launch(target, params)
        }

        if (params is TestPromoStartParams && target != null) {
            TestPromotionActivity.start(target, params)
        }

        if (params is SyriLinActivityParams && target != null) {

            val intent = Intent(target, ObreDexLandingActivity::class.java).apply {
                putExtra("goal_id", params.goalId)
                putExtra("goal_title", params.goalTitle)

                // Assigning flags replaces any flags set earlier. REORDER_TO_FRONT brings an
                // existing instance of the landing screen in the task to the front instead of
                // creating another one.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            target.startActivity(intent)
        }


        if (params is TestQuestionsActivityParams && target != null) {
            Intent(target, TestQuestionsActivity::class.java).apply {
                putExtra("test_id", params.testId)
                putExtra("show_instructions", params.showInstructions)
                putExtra("show_test_data", params.test)
                putExtra("category", params.category)

                // These extras all read through testSeriesSectionTest?, so every one of them is
                // null when that field is absent.
                putExtra("test_name", params.testSeriesSectionTest?.title)
                putExtra("target_name", params.testSeriesSectionTest?.targetTitlesString)
                putExtra("target_group_name", params.testSeriesSectionTest?.targetGroupTitlesString)
                putExtra("super_group_name", params.testSeriesSectionTest?.superGroupTitlesString)
                putExtra("start_time", params.testSeriesSectionTest?.startTime)
                putExtra("end_time", params.testSeriesSectionTest?.endTime)
                putExtra("course_id", params.testSeriesSectionTest?.courseId)
                putExtra("course_name", params.testSeriesSectionTest?.courseName)
                putExtra("is_scholarship", params.testSeriesSectionTest?.isScholarship)
                putExtra("is_super", params.testSeriesSectionTest?.isSuper)
                putExtra("goal_id", params.testSeriesSectionTest?.goalId)
                putExtra("goal_title", params.testSeriesSectionTest?.goalTitle)

                // When isLive is null or false, the from extra is left unset.
                if (params.testSeriesSectionTest?.isLive == true) {
                    putExtra("from", "Live Test Banner")
                }

                // A missing selected exam becomes an empty string before the last-attempted
                // lookup, and the lookup's result goes into the extras.
                val selectedExam = AppPrefs.getSelectedExam().orEmpty()
                putExtra("test_activity_spec_exam", AppPrefs.getLastAttemptedExam(selectedExam))
            }.also {
                target.startActivity(it)
            }
        }


    }
}
