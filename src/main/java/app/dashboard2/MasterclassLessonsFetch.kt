/*
 * Loads masterclass lessons for the constructor's name and returns the repository's LessonsModel
 * directly.
 */
package app.dashboard2

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

class MasterclassLessonsFetch (
    private val repo: ExamScreenRepo,
    private val name: String
) {
    suspend fun invoke(): LessonsModel
    {
        return repo.getMasterclassLessons(name = name)
    }
}
