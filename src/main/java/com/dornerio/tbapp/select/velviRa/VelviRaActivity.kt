package com.dornerio.tbapp.select.velviRa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.velvira.VelviRaFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.payment.BasePaymentActivity

/**
 * The course selling screen: hosts VelviRaFragment below the toolbar, with the course it was
 * opened for, the coupon and where it was opened from (launch's params are handed on under the
 * keys launchCourse puts). Its sheets start the payment here (BasePaymentActivity).
 */
class VelviRaActivity : BasePaymentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        findViewById<View>(R.id.toolbar_navigation_iv).setOnClickListener { finish() }
        if (savedInstanceState == null) {
            val args = Bundle(intent.extras ?: Bundle())
            intent.getParcelableExtra<VelviRaStartParams>("velvi_ra_params")?.let {
                args.putAll(
                    bundleOf(
                        "course_id" to it.courseId, "coupon_code" to it.couponCode,
                        "is_skill_course" to it.isSkillCourse, "from" to it.from
                    )
                )
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, VelviRaFragment.newInstance(args))
                .commit()
        }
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
