/*
 * Drains the BaseUiValtaRa channel and turns each (sender, payload) pair into a screen launch,
 * picking the destination by the payload's runtime type. The sender serves as the Android Context
 * that starts each activity. Payloads of none of the listed types are ignored, and collect returns
 * only when the loop over the channel ends.
 */
package app.valtara

import android.content.Context
import android.widget.Toast
import com.dornerio.tbapp.base.BaseUiValtaRa
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.tests.SelectPitchCourseBundle
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.ui_kit.R
import en.CaLaunchData

internal class BaseUiChannelCollector {
    suspend fun collect() {
        for ((context, dataObject) in BaseUiValtaRa.getChannel()) {
            // The deeplink text is trimmed before the intent is built. Any Throwable from building
            // or starting it ends in a short toast, so it does not escape and end this loop.
            if (dataObject is SelectBannerDeeplinkBundle && context is Context) {
                try {
                    context.startActivity(
                        LoginModuleLauncher.buildNavigationIntent(
                            dataObject.deferredDeeplink.trim()
                                .toString(), context
                        )
                    )
                } catch (t: Throwable) {
                    Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
            } else if (dataObject is Target && context is Context) {
                // Super targets also pass the goal title and goal id. Other targets pass only the
                // id and the optional title.
                if (dataObject.isSuper) {
                    IndividualYearWisePaperActivity.launchWithGoal(
                        context,
                        dataObject.id, dataObject.properties?.title, dataObject.isSuper, dataObject.goalTitle, dataObject.goalId
                    )
                } else {
                    IndividualYearWisePaperActivity.launch(
                        context,
                        dataObject.id, dataObject.properties?.title
                    )
                }
            }
            // This is a separate if, not an else-if, so it is checked on every event whatever the
            // branches above did.
            if (dataObject is SelectPitchCourseBundle) {
                // The test id goes in with false and an empty string as the other two start
                // parameters.
                VelviRaActivity.launch(
                    context as Context,
                    VelviRaStartParams(
                        dataObject.testId,
                        false,
                        ""
                    )
                )
            }
            // The safe cast means a sender that is not a Context skips this launch.
            if (dataObject is CaLaunchData) {
                (context as? Context)?.let { CAActivity.start(it, dataObject) }
            }
        }
    }
}
