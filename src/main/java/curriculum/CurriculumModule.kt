package curriculum

import launcher.SuperCourseLauncher

/**
 * Opens a course's curriculum: the (context, curriculum item) pair goes to the course module, as a
 * curriculum row's tap sends it.
 */
object CurriculumModule {
    fun emitCurriculumData(data: Pair<Any, Any>) {
        SuperCourseLauncher.launch(data)
    }
}
