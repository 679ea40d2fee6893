package app.masterclass.listeners

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

/** Told when the student taps a lesson in the masterclass video overview. */
interface LessonActionsListener {
    fun onLessonClicked(item: MasterclassUILessonItem)
}
