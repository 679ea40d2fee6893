/*
 * Fetches the current user's pass details through the repo's student pass api; exceptions
 * propagate to the caller.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.UserPassDetailsData

class EntityDetailsStudentPass(private val repo: CourseVideoRepo) {
    @Throws(Exception::class)
    suspend operator fun invoke(): UserPassDetailsData {
        return repo.getStudentPassApi().getPassDetails()
    }
}
