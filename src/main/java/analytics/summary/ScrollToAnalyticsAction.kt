/*
 * Callable that forwards each invocation to listener.scrollToAnalytics(); a null listener makes it
 * do nothing.
 */
package analytics.summary

import app.course.callbacks.CourseModuleListener

internal class ScrollToAnalyticsAction(private val listener: CourseModuleListener?) : () -> Unit {
    override fun invoke() {
        listener?.scrollToAnalytics()
    }
}
