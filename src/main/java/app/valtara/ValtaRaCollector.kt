package app.valtara

import android.content.ActivityNotFoundException
import android.content.Context
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import com.dornerio.tbapp.masterclass.v2.ui.landingScreen.MasterclassLandingActivity
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.params.SuperSearchActivityParams
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.search.superSearchBar.SuperSearchActivity
import events.CANewsReadEvent
import velrivio.VelriVio

/**
 * Opens the screen for each (context, payload) pair that the goal screens send through VelriVio:
 * a goal's page, a deep link, the masterclass landing or the goal's search; a news-read event is
 * tracked. Pairs without a Context, or with another payload, are consumed and ignored.
 */
internal class ValtaRaCollector {
    suspend fun collect() {
        for ((context, payload) in VelriVio.channel) {
            if (context !is Context) continue
            when (payload) {
                is ZaltetiaFragmentParams -> LoginModuleLauncher.openZaltetia(context, payload)
                is NorveRaDeeplinkParams -> {
                    try {
                        context.startActivity(LoginModuleLauncher.buildViewIntent(payload.deeplink, context))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                is MasterclassLandingBundle -> MasterclassLandingActivity.start(context, payload)
                is SuperSearchActivityParams -> SuperSearchActivity.launch(context, payload.goalId, payload.goalTitle, payload.tabNo)
                is CANewsReadEvent -> Analytics.track(payload, context)
            }
        }
    }
}
