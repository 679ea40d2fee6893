package app.lesson.adapter

import adapter.DemoRowClickListener
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle

/**
 * What the free-demo rows of an unpurchased course's list ask of their screen: show a module's
 * bundle, keep it as the current one (its clickTag says what the tap asks for), and end the flow.
 */
interface FreeDemoViewModel : DemoRowClickListener {
    fun showBundle(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle)
    fun setBundle(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle)
    fun notifyFinish()

    /** The free-demo heading was tapped; screens without a demo flow ignore it. */
    fun onFreeDemoClicked() {}

    /** The demo list's "view all" row; screens that already show every demo ignore it. */
    override fun onViewAll() {}
}
