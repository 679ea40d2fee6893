package models

import com.dornerio.tbapp.models.onboarding.SuperGroupInfo

/** An exam unticked in an onboarding list, at the given position of that list. */
class ExamRemovedEvent(
    val id: String,
    val name: String?,
    val type: String?,
    val superGroups: List<SuperGroupInfo>?,
    val icon: String?,
    val position: Int
)
