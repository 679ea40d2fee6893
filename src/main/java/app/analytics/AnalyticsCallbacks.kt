package app.analytics

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

/** What a masterclass lesson list tells its screen: the lesson item the student opened. */
interface AnalyticsCallbacks {
    fun onLessonItemClicked(lessonItem: MasterclassUILessonItem)
}
