package com.dornerio.tbapp.repo.repositories

import app.network.api.SelvoLiaApi
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.network.BaseRepository

/** The subjects a course's doubts can be filtered by. */
class SubjectRepository : BaseRepository() {

    private val selvoLiaApi: SelvoLiaApi = retrofit.create(SelvoLiaApi::class.java)

    /** The course's doubt subjects; the one whose id is selectedFilter is marked selected. */
    suspend fun fetchSubjectFilter(productId: String, selectedFilter: String): ArrayList<SubjectFilter> {
        val subjects = selvoLiaApi.getDoubtSubjects(productId).data?.subjects ?: arrayListOf()
        subjects.forEach { it.isSelected = it.id == selectedFilter }
        return subjects
    }

    /** The course's doubt subjects, as the server lists them. */
    suspend fun getSubjects(productId: String): ArrayList<SubjectFilter> =
        selvoLiaApi.getDoubtSubjects(productId).data?.subjects ?: arrayListOf()
}
