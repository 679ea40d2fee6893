package bridge

import android.app.Application
import android.content.Context
import app.basecourse.ui.BaseCourseModule
import app.valtara.AppContextProvider
import channels.ChannelRegistry
import com.dornerio.tbapp.android.ui.activities.notification.NotificationActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.params.EmptyActivityParams
import com.dornerio.tbapp.models.params.SearchActivityParams
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.search.SearchActivity

/**
 * The select screens' way to the rest of the app: the application, the session they were set up
 * with, and their requests to open a screen, each (context, params) pair handed to the channel whose
 * collector opens it: a course's page to the payment channel, a practice to the study channel, the
 * course's modules to the course channel; the search and notifications screens it opens itself.
 */
object AppBridge {
    private var session: Any? = null

    fun getApp(): Application = AppContextProvider.application()

    fun isInitialized(): Boolean = session != null

    fun init(session: Any?) {
        this.session = session
    }

    fun navigate(request: Pair<Any, Any>) {
        when (val params = request.second) {
            is SearchActivityParams -> SearchActivity.launchSearch(request.first as Context, params.screenName)
            is EmptyActivityParams -> NotificationActivity.start(request.first as Context)
            is SelvoLiaBundle -> PaymentModule.emitPaymentChannelData(request)
            is CytaNoBundle -> ChannelRegistry.post(request)
            else -> BaseCourseModule.initBaseCourseValtaRa(request)
        }
    }
}
