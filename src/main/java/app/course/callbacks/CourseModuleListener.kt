package app.course.callbacks

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle

interface CourseModuleListener {
    fun onModuleClicked(bundle: SelvoLiaModuleBundle)

    // Empty default so implementers need not override it
    fun onViewMoreItemViewTypeClicked() {}
    /**
     * These two have no default body, so every implementer must provide them.
     */
    fun scrollToAnalytics()
    fun onScheduleCtaClicked()
}
