package com.dornerio.tbapp.models.exam.examScreen

import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.common.Target as SuggestedTarget
import com.dornerio.tbapp.models.onboarding.Target

/**
 * The event a target row posts on the event bus when the student adds (addOrRemoveExam 1) or
 * removes (any other value) an exam: the exam's id, the row's position and the row's item.
 */
data class EventBusTargetModel(
    val targetId: String,
    val addOrRemoveExam: Int,
    val position: Int,
    val item: Any?
) {
    companion object {
        /**
         * An exam of the onboarding or suggested lists as the enrolled-exams list holds it; a
         * StudentTarget stays as it is, anything else gives null.
         */
        fun convertToStudentTarget(target: Any?): StudentTarget? = when (target) {
            is StudentTarget -> target
            is Target -> StudentTarget(
                id = target.id,
                title = target.properties?.title,
                logo = target.properties?.logo,
                studentCount = target.stats?.studentCount ?: 0
            ).also { it.enrolled = true }
            is SuggestedTarget -> StudentTarget(
                id = target._id,
                title = target.properties?.title,
                logo = target.properties?.logo,
                studentCount = target.stats?.studentCount ?: 0
            ).also { it.enrolled = true }
            else -> null
        }
    }
}
