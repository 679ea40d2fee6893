package com.dornerio.tbapp.models.tb_super.postPurchase

/**
 * What a purchased goal's dashboard asks for: the goal, and optionally the subject or module to
 * narrow to, the sort order and whether skill courses and "my classes" are included.
 */
class SuperRequestBundle(
    var goalId: String = "",
    var goalTitle: String = "",
    subjectId: String? = null,
    var moduleId: String? = null,
    var isMyClassEnabled: Boolean = false,
    var toastSortBy: String? = null,
    var includeSkillCourse: Boolean = false
) {
    var subjectId: String? = subjectId
        private set

    fun setSubjectId(subjectId: String?) {
        this.subjectId = subjectId
    }
}
