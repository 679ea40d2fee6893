package lesson

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

// The lesson card asks its lesson these as calls.
fun MasterclassUILessonItem.isLive(): Boolean = isLive

fun MasterclassUILessonItem.isYoutubeVideo(): Boolean = isYoutubeVideo
