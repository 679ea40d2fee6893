/*
 * Receives sender-and-payload pairs from the referral channel and turns each one into a screen
 * launch. A referred course opens either the course selection screen or the passes screen. A
 * referral module request opens the dashboard on its referral drawer page. A payload of any other
 * type is ignored.
 */
package app.valtara

import android.content.Context
import android.os.Bundle
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.referral.ReferralModule
import com.dornerio.tbapp.models.referral.referAndEarnPopup.ReferredCourse
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import referral.ReferralChannelModule

suspend fun handleReferralChannel() {

    for ((context, payload) in ReferralChannelModule.channel) {

        if (payload is ReferredCourse) {
            payload.let {
                VelviRaStartParams(
                    courseId = it.courseId,
                    showText = false
                ).apply {
                    // The params built above are used only on this path; the passes screen gets
                    // just the context. Both branches hard-cast the sender, so it must be a
                    // Context.
                    if (it.isSelectCourse) {
                        VelviRaActivity.launch(context as Context, this)
                    } else {
                        PassesActivity.start(context as Context)
                    }
                }
            }
        }

        if (payload is ReferralModule) {
            Bundle().also {
                it.putString("handle_drawer_page_navigation", "testbook://tbapp/referral")
            }.apply {
                // Unlike the branches above, this cast lets a null sender through to
                // startDashboard.
                DashboardActivity.startDashboard(context as Context?, this)
            }
        }

    }
}
