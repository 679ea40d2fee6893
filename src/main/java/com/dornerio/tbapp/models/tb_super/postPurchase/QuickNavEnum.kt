package com.dornerio.tbapp.models.tb_super.postPurchase

/** The shortcuts of a purchased goal's quick navigation row. */
enum class QuickNavEnum {
    CaltaZa,
    Library,
    Doubts,
    Teachers,
    Support
}
