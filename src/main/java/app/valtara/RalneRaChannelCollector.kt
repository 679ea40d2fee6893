package app.valtara

import android.content.Context
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import exampagesmodule.RalneRaValtaRa

internal class RalneRaChannelCollector {
    suspend fun collect() {
        for (event in RalneRaValtaRa.getChannel()) {
            val context = event.first as? Context
            val params = event.second as? ZaltetiaFragmentParams
            // The event is dropped silently unless all three hold: the expected action, a Context
            // sender, and a ZaltetiaFragmentParams payload.
            if (event.third == RalneRaValtaRa.Action.START_ZALTETIA_FRAGMENT && context != null && params != null) {
                LoginModuleLauncher.openZaltetia(context, params)
            }
        }
    }
}
