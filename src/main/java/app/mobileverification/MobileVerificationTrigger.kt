/*
 * Base fragment that, between onStart and onStop, takes EventTriggerMobileVerification events from
 * the default EventBus on the main thread. It then opens the mobile verification dialog for a
 * screen key when no mobile number is saved.
 */
package app.mobileverification

import app.ui.ext.getClassName
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.events.EventTriggerMobileVerification
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import app.prefs.AppPrefs
import de.greenrobot.event.EventBus

open class MobileVerificationTrigger : BaseFragment() {

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(eventTriggerMobileVerification: EventTriggerMobileVerification) {
        showVerificationForScreen("${this.getClassName()}_${eventTriggerMobileVerification.screenName}")
    }

    fun showVerificationForScreen(screenName: String) {
        context?.let {
            // A whitespace-only saved number also counts as blank. A detached fragment has a null
            // context and shows nothing.
            if (AppPrefs.getMobile().isBlank()) {
                MobileVerificationUtil.buildAndShowDialog(it, lifecycle, screenName)
            }
        }
    }
}
