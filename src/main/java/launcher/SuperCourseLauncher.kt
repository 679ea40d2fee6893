package launcher

import app.basecourse.ui.BaseCourseModule
import navigation.NavigationArgs

/**
 * Opens a course's screens: each (context, params) pair goes to the course module's channel,
 * whose collector starts the screen that matches the params.
 */
object SuperCourseLauncher {
    fun launch(launchData: Pair<Any, Any>) {
        BaseCourseModule.initBaseCourseValtaRa(launchData)
    }

    fun openCourseDashboard(args: NavigationArgs) {
        launch(args.context to args.params)
    }
}
