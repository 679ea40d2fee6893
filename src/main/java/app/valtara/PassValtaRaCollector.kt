/*
 * Takes (context, payload) pairs from PassChannelSource.Provider.channel() one by one. For each
 * SyriLinActivityParams payload it opens ObreDexLandingActivity with that goal's id and title as
 * extras.
 */
package app.valtara

import android.content.Context
import android.content.Intent
import passchannel.PassChannelSource
import com.dornerio.tbapp.models.params.SyriLinActivityParams
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingActivity

class PassValtaRaCollector {
    suspend operator fun invoke() {
        for ((context, any) in PassChannelSource.Provider.channel()) {

            // Pairs that are not a Context with SyriLinActivityParams are dropped without any
            // launch.
            if (any is SyriLinActivityParams && context is Context) {
                val intent = Intent(context, ObreDexLandingActivity::class.java)
                intent.putExtra("goal_id", any.goalId)
                intent.putExtra("goal_title", any.goalTitle)
                // REORDER_TO_FRONT brings an existing ObreDexLandingActivity in the task to the
                // front rather than stacking a second one.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                context.startActivity(intent)
            }
        }
    }
}
