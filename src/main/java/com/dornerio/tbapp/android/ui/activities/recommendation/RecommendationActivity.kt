package com.dornerio.tbapp.android.ui.activities.recommendation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import java.io.Serializable

/**
 * What is recommended after a test for one kind of section (test series, courses, quizzes,
 * videos): the test and the section it was opened for.
 */
class RecommendationActivity : BaseActivity() {

    data class RecommendationStartParam(val testId: String, val type: String?) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = intent.getSerializableExtra(KEY_PARAM) as? RecommendationStartParam
        setContentView(TextView(this).apply { text = "${param?.type ?: ""}\n${param?.testId ?: ""}" })
    }

    companion object {
        private const val KEY_PARAM = "recommendation_start_param"

        fun start(context: Context, param: RecommendationStartParam) {
            context.startActivity(Intent(context, RecommendationActivity::class.java).putExtra(KEY_PARAM, param))
        }
    }
}
