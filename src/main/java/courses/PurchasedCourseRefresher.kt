package courses

import de.greenrobot.event.EventBus

/** Tells the screens that list the student's courses that a course was bought or enrolled in. */
object PurchasedCourseRefresher {

    /** Posted on each refresh; a list of purchased courses reloads when it gets one. */
    class PurchasedCoursesChanged

    fun refresh() {
        EventBus.getDefault().post(PurchasedCoursesChanged())
    }
}
