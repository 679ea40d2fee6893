/*
 * Supplies CourseRepo as a no-argument function, and each invoke builds a new instance.
 */
package com.dornerio.tbapp.repo.repositories

object CourseRepoProvider : Function0<CourseRepo> {
    override fun invoke() = CourseRepo()
}
