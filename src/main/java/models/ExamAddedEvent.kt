package models

import com.dornerio.tbapp.models.onboarding.SuperGroupInfo

/** An exam ticked in an onboarding list, at the given position of that list. */
class ExamAddedEvent(
    val id: String,
    val name: String?,
    val type: String?,
    val superGroups: List<SuperGroupInfo>?,
    val icon: String?,
    val category: String?,
    val position: Int
)
