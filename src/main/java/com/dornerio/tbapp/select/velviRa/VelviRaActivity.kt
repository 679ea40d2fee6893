package com.dornerio.tbapp.select.velviRa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams

/**
 * The course selling screen: it shows the course it was opened for, the coupon and where it was
 * opened from.
 */
class VelviRaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = intent.getParcelableExtra<VelviRaStartParams>("velvi_ra_params")
        val extras = intent.extras ?: Bundle()
        setContentView(TextView(this).apply {
            text = params?.toString() ?: extras.keySet().sorted().joinToString("\n") { "$it: ${extras.get(it)}" }
        })
    }

    companion object {
        /** The screen's launch calls (launcher.launchCourse is launchCourse). */
        val launcher: Companion get() = this

        fun launch(context: Context, params: VelviRaStartParams) {
            context.startActivity(Intent(context, VelviRaActivity::class.java).putExtra("velvi_ra_params", params))
        }

        fun launchCourse(
            context: Context, courseId: String? = null, isCourseBought: Boolean = false, isSkillCourse: Boolean = false,
            fromScreen: String? = null, parentType: String? = null, planType: String? = null,
            fromAllCourses: Boolean = false
        ) {
            val extras = bundleOf(
                "course_id" to courseId, "is_course_bought" to isCourseBought, "is_skill_course" to isSkillCourse,
                "from" to fromScreen, "parent_type" to parentType, "plan_type" to planType,
                "from_all_courses" to fromAllCourses
            )
            context.startActivity(Intent(context, VelviRaActivity::class.java).putExtras(extras))
        }
    }
}
