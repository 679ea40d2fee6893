/*
 * Looks up a course response from optional promotion details supplied at construction, using the
 * repo's course api and course type.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails

class EntityDetailsForMcCourse(
    private val promotionDetails: MasterclassPromotionDetails?,
    private val repo: CourseVideoRepo
) {
    @Throws(Exception::class)
    suspend operator fun invoke(): CourseResponse? {
        // Loads the course of the first promoted product; any failure yields null.
        return try {
            // A null promotion, data, products list or id short-circuits to null with no request
            // made; an empty products list makes get(0) throw, which the catch below also turns
            // into null.
            promotionDetails?.data?.products?.get(0)?.id?.let { backendId ->
                repo.getCourseApi().getCourseResponse(
                    backendId,
                    repo.getCourseType()
                )
            }
        } catch (e: Exception) {
            null
        }
    }
}
