/*
 * Process-wide singleton holding the Application, application id and a PermissionHelper, plus a
 * channel that carries navigation requests as triples tagged with a NavigationDestination.
 * initialize must run before application or applicationId are read, and triples posted through
 * sendLegacyPair reach whoever receives from getLegacyChannel.
 */
package app.valtara

import android.app.Application
import com.dornerio.tbapp.base.PermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object LegacyModule{

    /**
     * Reading an unset lateinit throws UninitializedPropertyAccessException, and baseConfig is not
     * set by initialize.
     */
    lateinit var application: Application

    lateinit var baseConfig: PermissionHelper
    lateinit var applicationId: String

    private var moduleName = "LegacyModule"
    /**
     * Default capacity is rendezvous, so each send suspends until a receiver takes the triple.
     */
    private val legacyChannel = Channel<Triple<Any?, Any?, NavigationDestination>>()

    public fun getModuleName(): String = moduleName

    public fun getLegacyChannel(): Channel<Triple<Any?, Any?, NavigationDestination>> {
        return legacyChannel
    }


    fun initialize(application: Application, applicationId: String) {
        this.application = application
        this.applicationId = applicationId
    }

    public fun sendLegacyPair(pair: Triple<Any?, Any?, NavigationDestination>){
        // Launching in a fresh scope lets the caller return at once while send waits for a
        // receiver.
        CoroutineScope(Dispatchers.Default).launch {
            getLegacyChannel().send(pair)
        }
    }

    enum class NavigationDestination{
        START_DASHBOARD_ACTIVITY,
        START_DASHBOARD_ACTIVITY_FOR_BLOG,
        START_DASHBOARD_ACTIVITY_FOR_RESTRICT_HAMBURGER,
        START_DASHBOARD_ACTIVITY_CLEAR_TASK,
        START_COURSE_SELLING_ACTIVITY,
        START_EDUCATORS_ACTIVITY,
        START_SUPER_COURSE_ACTIVITY,
        START_PROMOTED_VIDEO_ACTIVITY,
        START_ALL_COURSE_ACTIVITY,
        START_SAVED_NEW_ACTIVITY,
        START_EXAM_INFO_ACTIVITY,
        START_ONBOARDING_ACTIVITY,
        START_VAULT_ACTIVITY,
        START_SEARCH_ACTIVITY,
        OPEN_WHATSAPP_OPT_IN_DIALOG,
        START_MODULE_LIST_ACTIVITY,
        START_QNA_MCQ_ACTIVITY,
        START_GOAL_ACTIVITIES,
        START_GOAL_SUBS_PLAN_ACTIVITY,
        START_CA_ACTIVITY
    }
}
