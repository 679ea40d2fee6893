package com.dornerio.tbapp.models.tb_super

/** The goal (Super) a chapter tab's rows belong to; the tab fills it once its arguments are read. */
class SuperDetailsBundle {
    var isSuper: Boolean = false
    var goalId: String = ""
    var goalTitle: String = ""
}
