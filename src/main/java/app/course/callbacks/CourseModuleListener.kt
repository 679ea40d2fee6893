package app.course.callbacks

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle

interface CourseModuleListener {
    fun onModuleClicked(bundle: SelvoLiaModuleBundle)

    // Empty default so implementers need not override it
    fun onViewMoreItemViewTypeClicked() {}
    // The study-streak card reports today's share of the daily goal once its bar has filled
    fun onProgress(progress: Float) {}
    /**
     * onScheduleCtaClicked has no default body, so every implementer must provide it.
     * scrollToAnalytics is empty by default: the view models call super's, or leave it out.
     */
    fun scrollToAnalytics() {}
    /** The study-hours block's "View details": the analytics below tell them. */
    fun onViewDetailsClicked() = scrollToAnalytics()
    fun onScheduleCtaClicked()
}
