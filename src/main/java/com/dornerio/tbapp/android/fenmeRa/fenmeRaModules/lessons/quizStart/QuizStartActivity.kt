package com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.quizStart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.revampedTest.TestAttemptActivity

/**
 * The start screen of a lesson's quiz (a course's, or a masterclass series' when isMasterclass):
 * the quiz's overview page (app.quiz2.QuizOverviewFragment) that TestAttemptActivity shows for a
 * quiz. The extras go on to it under its keys, as LessonFragment hands them for a paused quiz.
 */
class QuizStartActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        val courseOrderId = extras.getString("course_order_id")
        val attempt = Intent(this, TestAttemptActivity::class.java).putExtras(extras)
            .putExtra("test_id", extras.getString("quiz_id"))
            .putExtra("is_quiz", true)
            .putExtra("from", "Quiz Analysis")
            .putExtra("tempCourseId", courseOrderId)
            .putExtra("is_from_premium_course", extras.getBoolean("is_premium"))
            .putExtra("is_from_lesson", true)
            .putExtra("groupTagID", extras.getString("group_tag_id"))
            .putExtra("groupTagName", extras.getString("group_tag"))
        // A course's quiz belongs to the class (course_order_id); a masterclass quiz keeps its parent.
        if (extras.getBoolean("is_masterclass")) {
            attempt.putExtra("is_from_masterclass", true)
        } else {
            attempt.putExtra("parent_type", "class").putExtra("parent_id", courseOrderId)
        }
        startActivity(attempt)
        finish()
    }

    companion object {
        fun start(
            context: Context, courseOrderId: String?, quizId: String?, metaData: String?, quizName: String?,
            courseId: String?, lessonId: String?, courseName: String?, isPremium: Boolean,
            isMasterclass: Boolean = false, parentId: String? = null, parentType: String? = null,
            chapterTitle: String? = null, examName: String? = null, groupTagId: String? = null, groupTag: String? = null
        ) {
            context.startActivity(
                Intent(context, QuizStartActivity::class.java).putExtras(
                    bundleOf(
                        "course_order_id" to courseOrderId, "quiz_id" to quizId, "meta_data" to metaData,
                        "quiz_name" to quizName, "course_id" to courseId, "lesson_id" to lessonId,
                        "course_name" to courseName, "is_premium" to isPremium, "is_masterclass" to isMasterclass,
                        "parent_id" to parentId, "parent_type" to parentType, "chapter_title" to chapterTitle,
                        "exam_name" to examName, "group_tag_id" to groupTagId, "group_tag" to groupTag
                    )
                )
            )
        }
    }
}
