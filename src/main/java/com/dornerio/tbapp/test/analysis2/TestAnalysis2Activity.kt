package com.dornerio.tbapp.test.analysis2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import test.analysis.TestAnalysisSolutionsFragment

/**
 * Shows a test's analysis: hosts TestAnalysisSolutionsFragment (its analysis, solutions and
 * leaderboard tabs) with the extras it was started with (key_test_id, course_id and the other keys
 * it hands down to each tab).
 */
class TestAnalysis2Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, TestAnalysisSolutionsFragment.newInstance(intent.extras ?: Bundle()))
                .commit()
        }
    }

    companion object {
        /** Opens a test's analysis from a card (the tag is the paper's PDF id, which the solutions tab opens). */
        fun open(context: Context, testId: String, analysisTag: String = "") {
            context.startActivity(
                Intent(context, TestAnalysis2Activity::class.java)
                    .putExtra("key_test_id", testId).putExtra("course_id", "").putExtra("pdf_Id", analysisTag)
            )
        }

        /** A lesson's test: its parent (the class, or a masterclass series) and the lesson it sits in. */
        /** The lesson modules sheet's name for [startAnalysis]. */
        fun start(context: Context, testId: String, parentId: String?, parentType: String?, lessonId: String?) =
            startAnalysis(context, testId, parentId, parentType, lessonId)

        fun startAnalysis(context: Context, testId: String, parentId: String?, parentType: String?, lessonId: String?) {
            val intent = Intent(context, TestAnalysis2Activity::class.java)
                .putExtra("key_test_id", testId)
                .putExtra("course_id", parentId ?: "")
                .putExtra("parent_id", parentId)
                .putExtra("parent_type", parentType)
                .putExtra("lesson_id", lessonId)
            context.startActivity(intent)
        }

        fun start(context: Context, testId: String, courseId: String = "") {
            val intent = Intent(context, TestAnalysis2Activity::class.java)
                .putExtra("key_test_id", testId)
                .putExtra("course_id", courseId)
            context.startActivity(intent)
        }

        /** A course test module's analysis, with its section and course and the screen it is opened from. */
        fun start(
            context: Context, testId: String?, shouldShowFeedback: Boolean, sectionName: String?, sectionId: String?,
            courseId: String?, courseName: String?, instanceFrom: String?
        ) {
            val intent = Intent(context, TestAnalysis2Activity::class.java)
                .putExtra("key_test_id", testId ?: "")
                .putExtra("should_show_feedback", shouldShowFeedback)
            sectionName?.let { intent.putExtra("section_name", it) }
            sectionId?.let { intent.putExtra("section_id", it) }
            courseId?.let { intent.putExtra("course_id", it) }
            courseName?.let { intent.putExtra("course_name", it) }
            instanceFrom?.let { intent.putExtra("instance_from", it) }
            context.startActivity(intent)
        }
    }
}
