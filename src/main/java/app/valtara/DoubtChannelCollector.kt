/*
 * For each DoubtsBundle event, opens the dashboard with a Bundle whose handle_bottom_navigation
 * key carries the doubt link string. Other payloads are ignored.
 */
package app.valtara

import android.content.Context
import android.os.Bundle
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import doubtmodule.DoubtValtaRa

internal class DoubtChannelCollector {
    suspend fun collect() {
        for (pair in DoubtValtaRa.getChannel()) {
            if (pair.second is DoubtsBundle) {
                val bundle = Bundle()
                bundle.putString("handle_bottom_navigation", "testbook://tbapp/doubt")
                // The pair's first element is the sender, cast to Context.
                DashboardActivity.start(pair.first as Context, bundle)
            }
        }
    }
}
