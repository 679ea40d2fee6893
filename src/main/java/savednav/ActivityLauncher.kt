package savednav

import android.content.Context
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.models.params.CourseVideoActivityParams

/** Opens, from a saved note, the lesson video the note was taken on. */
object ActivityLauncher {

    fun launch(target: Pair<Context, CourseVideoActivityParams>) {
        val (context, params) = target
        CourseVideoActivity.startWithParams(
            context, params.moduleId, params.courseId, params.parentType, params.lessonId, null
        )
    }
}
