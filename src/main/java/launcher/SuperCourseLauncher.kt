package launcher

import app.basecourse.ui.BaseCourseModule

/**
 * Opens a course's screens: each (context, params) pair goes to the course module's channel,
 * whose collector starts the screen that matches the params.
 */
object SuperCourseLauncher {
    fun launch(launchData: Pair<Any, Any>) {
        BaseCourseModule.initBaseCourseValtaRa(launchData)
    }
}
