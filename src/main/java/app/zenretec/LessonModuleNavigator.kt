/*
 * Opens the screen for one lesson sub-module, chosen by an exact match on the bundle's moduleType
 * string. Practice, notes, video and coding problems go through the target activities' own start
 * helpers. Tests and new quizzes are launched with explicit intents that carry string-keyed
 * extras, and quizzes already attempted open the reattempt screen instead. A null bundle or an
 * unrecognised type, such as "quiz" in lower case, does nothing.
 */
package app.zenretec

import android.content.Context
import android.content.Intent
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.base.LanguageManager
import com.dornerio.tbapp.base_course.codingModule.CodingModuleActivity
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity

class LessonModuleNavigator {
    companion object Launcher {
        /**
         * Called statically as LessonModuleNavigator.openModule, and the given context is the one
         * used to start the chosen activity.
         */
        fun openModule(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle?, context: Context) {
            if (lessonSubModuleClickedBundle != null) {
                when (lessonSubModuleClickedBundle.moduleType) {
                    "Practice" -> {
                        // Null lessonId and courseId become empty strings in the first two
                        // arguments, while courseId is also passed as-is in third position. So a
                        // missing course gives "", "" and null there.
                        val lessonBundle = LessonBundle(
                            lessonSubModuleClickedBundle.lessonId ?: "",
                            lessonSubModuleClickedBundle.courseId ?: "",
                            lessonSubModuleClickedBundle.courseId,
                            "course",
                            false
                        )
                        CytaNoActivity.startPracticeFromSubModuleList(
                            context,
                            CytaNoNewBundle(
                                lessonSubModuleClickedBundle.courseId ?: "",
                                lessonSubModuleClickedBundle.moduleId,
                                null,
                                null,
                                lessonSubModuleClickedBundle.courseName
                                    ?: "",
                                true,
                                lessonSubModuleClickedBundle.courseId,
                                isFromPremiumCourse = false,
                                parentId = lessonSubModuleClickedBundle.courseId,
                                parentType = "class"
                            ),
                            true,
                            lessonBundle
                        )
                    }
                    "Notes" -> {
                        // Notes and Video pass the bundle's ids through unchanged, nulls included,
                        // together with the isSuper flag.
                        IxbeVexNotesActivity.start(
                            context,
                            lessonSubModuleClickedBundle.courseId,
                            lessonSubModuleClickedBundle.moduleId,
                            lessonSubModuleClickedBundle.lessonId,
                            lessonSubModuleClickedBundle.isSuper
                        )
                    }
                    "Video" -> {
                        CourseVideoActivity.start(
                            context,
                            lessonSubModuleClickedBundle.courseId,
                            lessonSubModuleClickedBundle.moduleId,
                            lessonSubModuleClickedBundle.lessonId,
                            lessonSubModuleClickedBundle.isSkillCourse,
                            isSuper = lessonSubModuleClickedBundle.isSuper
                        )
                    }
                    "Quiz" -> {
                        // isAttempted decides between reviewing a finished quiz and starting a
                        // fresh attempt.
                        when {
                            lessonSubModuleClickedBundle.isAttempted -> {
                                // The reattempt screen receives the quiz id (or "" when null), the
                                // fixed type "Quiz", the current language from LanguageManager and
                                // the courseId, which also defaults to "" when null.
                                QuestionsReattemptActivity.start(
                                    context,
                                    lessonSubModuleClickedBundle.moduleId ?: "",
                                    "Quiz",
                                    "",
                                    LanguageManager.getInstance().getLanguage(),
                                    true,
                                    courseId = lessonSubModuleClickedBundle.courseId ?: ""
                                )
                            }
                            else -> {
                                // A fresh quiz attempt opens the test attempt screen. is_quiz
                                // marks it as a quiz, and courseId is sent under both parent_id
                                // and course_id.
                                val tempIntent = Intent(context, TestAttemptActivity::class.java)
                                tempIntent.putExtra("test_id", lessonSubModuleClickedBundle.moduleId)
                                tempIntent.putExtra("is_quiz", true)
                                tempIntent.putExtra("parent_id", lessonSubModuleClickedBundle.courseId)
                                tempIntent.putExtra("from", "Quiz Analysis")
                                tempIntent.putExtra("course_id", lessonSubModuleClickedBundle.courseId)
                                tempIntent.putExtra("is_from_lesson", true)
                                tempIntent.putExtra("is_from_module_list_activity", true)
                                tempIntent.putExtra("lesson_id", lessonSubModuleClickedBundle.lessonId)
                                context.startActivity(tempIntent)
                            }
                        }
                    }
                    "Test" -> {
                        // Tests use a different activity from quizzes. moduleId is sent as the
                        // test id, and courseId goes under both test_activity_exam and course_id.
                        val intent = Intent(context, TestQuestionsActivity::class.java)
                        intent.putExtra("test_id", lessonSubModuleClickedBundle.moduleId)
                        intent.putExtra("test_activity_exam", lessonSubModuleClickedBundle.courseId)
                        intent.putExtra("from", "Live Courses Notes")
                        intent.putExtra("lesson_id", lessonSubModuleClickedBundle.lessonId)
                        intent.putExtra("is_from_lessons", true)
                        intent.putExtra("course_id", lessonSubModuleClickedBundle.courseId)
                        intent.putExtra("is_from_lesson_submodule_list", true)
                        context.startActivity(intent)
                    }
                    "CodingProblem" -> {
                        // Coding problems get only the course, module and lesson ids, passed
                        // through without defaults.
                        CodingModuleActivity.start(
                            context,
                            lessonSubModuleClickedBundle.courseId,
                            lessonSubModuleClickedBundle.moduleId,
                            lessonSubModuleClickedBundle.lessonId
                        )
                    }
                }
            }
        }
    }
}
