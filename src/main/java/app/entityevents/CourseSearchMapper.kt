package app.entityevents

import app.obredex.landing2.ObreDexLandingRepo

/** Posts a click on a searchable entity (a course, an educator) to the entity tracker. */
class CourseSearchMapper(private val repository: ObreDexLandingRepo = ObreDexLandingRepo()) {

    suspend fun postEntityEvent(entityType: String, entityId: String) {
        repository.postEntityEvents(testId = entityId, entityType = entityType)
    }
}
