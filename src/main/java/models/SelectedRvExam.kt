package models

import com.dornerio.tbapp.models.onboarding.SuperGroupInfo

/** An exam the student has picked during onboarding. Two entries are equal when their ids are. */
data class SelectedRvExam(val id: String) {
    var name: String? = null
    var type: String? = null
    var superGroups: List<SuperGroupInfo>? = null
    var icon: String? = null
    var category: String? = null
}
