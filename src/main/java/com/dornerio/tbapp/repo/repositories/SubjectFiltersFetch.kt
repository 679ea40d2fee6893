/*
 * Invoking an instance logs the call and returns the subject filters for the stored course id, as
 * a string-keyed LinkedHashMap from the subject filter API.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import java.util.LinkedHashMap

class SubjectFiltersFetch(
        private val repo: DoubtsRepo,
        private val courseId: String
) {
    suspend operator fun invoke(): LinkedHashMap<String, SubjectFilter>{
        Log.e("Doubts Repo", "Subject Filters call")
        return repo.subjectFilterApi().getSubjectFilters(courseId)
    }
}
