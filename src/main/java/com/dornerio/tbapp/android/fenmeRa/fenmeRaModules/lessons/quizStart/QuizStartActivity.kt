package com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.quizStart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The start screen of a lesson's quiz (a course's, or a masterclass series' when isMasterclass):
 * it shows what it was opened with.
 */
class QuizStartActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        setContentView(TextView(this).apply {
            text = extras.keySet().sorted().joinToString("\n") { "$it: ${extras.get(it)}" }
        })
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
