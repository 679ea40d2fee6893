package com.dornerio.tbapp.models.selvoLia

import com.google.gson.annotations.SerializedName

/**
 * The student's progress in a class: the class and the progress of each of its modules; as stored
 * (classSummary table) also its sections, the last activity, how it was bought and the student.
 */
data class ClassSummary(
    @SerializedName("classId") val classId: String? = null,
    @SerializedName("modules") val modules: List<ProgressModule>? = null,
    @SerializedName("_id") val _id: String? = null,
    @SerializedName("purchaseThrough") val purchaseThrough: String? = null,
    @SerializedName("sections") val sections: ArrayList<ClassProgressModuleList>? = null,
    @SerializedName("lastActivity") val lastActivity: LastActivity? = null,
    @SerializedName("sid") val sid: String? = null
) {
    /** A stored summary, in the table's column order. */
    constructor(
        _id: String?, purchaseThrough: String?, sections: ArrayList<ClassProgressModuleList>?,
        classId: String?, lastActivity: LastActivity?, sid: String?
    ) : this(classId, null, _id, purchaseThrough, sections, lastActivity, sid)
}
