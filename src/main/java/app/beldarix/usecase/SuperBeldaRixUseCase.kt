package app.beldarix.usecase

import app.beldarix.repository.SuperBeldaRixRepository
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel

/**
 * A goal's free lessons: each promoted module as a lesson of its class, with the module's first
 * instructor. Null when the answer holds no list.
 */
class SuperBeldaRixUseCase(private val repository: SuperBeldaRixRepository) {

    suspend fun execute(goalId: String): List<LessonModel>? =
        repository.getPromoLessons(goalId).data?.list?.map { entity ->
            val instructor = entity.module.instructors?.firstOrNull()
            LessonModel(
                id = entity.classData.id,
                moduleId = entity.module.id,
                lessonName = entity.module.entityName,
                instructorName = instructor?.name ?: "",
                instructorPic = instructor?.image ?: ""
            )
        }
}
