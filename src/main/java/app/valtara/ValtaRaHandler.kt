package app.valtara

import android.content.Context
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import whatsapp.WhatsappOptInEvents

/**
 * Shows the WhatsApp opt-in dialog for each (context, bundle) request; other pairs are consumed
 * and ignored.
 */
internal object ValtaRaHandler {
    suspend fun handle() {
        for ((context, bundle) in WhatsappOptInEvents.getChannel()) {
            if (bundle is OptInConfirmationFragmentBundle) {
                LoginModuleLauncher.showWeldeZo(bundle, context as? Context)
            }
        }
    }
}
