package com.dornerio.tbapp.models.selvoLia

import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.Target

/**
 * The content behind a dashboard module (a class, test, quiz or notes): its id and name, the
 * courses and targets it belongs to, and what its card shows (length, questions, marks, stage,
 * live state, chat room).
 */
class Entity {
    var _id: String? = null
    var name: String? = null
    var category: String? = null
    var courses: ArrayList<Courses>? = null
    var target: List<Target>? = null
    var sectionId: String? = null
    var duration: Long? = null
    var qCount: Int? = null
    var maxM: Long? = null
    var stage: String? = null
    var roomName: String? = null
    var isLive: Boolean = false
    var isLiveCurrently: Boolean? = null
    var isBrokenCurrently: Boolean? = null
    @set:JvmName("setIsExternal")
    var isExternal: Boolean? = null
    var external: Boolean? = null
    var modules: List<Any>? = null
    var isMajor: Boolean = true
    var totalMarks: String? = null
    var deadline: String? = null
}
