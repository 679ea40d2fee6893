/*
 * Routes ResourceEntityModel events from LegacyHolderChannel. A type named ALL opens the vault
 * screen, and any other model opens the course resource screen with its type name, course id and
 * course name.
 */
package app.valtara

import android.content.Context
import bm.LegacyHolderChannel
import com.dornerio.tbapp.android.courseResource.ui.activity.CourseResourceActivity
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel

internal class LegacyHolderChannelCollector {
    suspend fun collect() {
        for (event in LegacyHolderChannel.getChannel()) {
            val context = event.first as? Context
            val module = event.second as? ResourceEntityModel
            // With safe calls, a payload that is not a ResourceEntityModel becomes null and skips
            // both branches.
            if (module?.type?.name == "ALL") {
                VaultActivity.start(context!!)
            } else if (module != null) {
                CourseResourceActivity.start(
                    context!!,
                    module.type.name,
                    module.courseId,
                    module.courseName
                )
            }
        }
    }
}
