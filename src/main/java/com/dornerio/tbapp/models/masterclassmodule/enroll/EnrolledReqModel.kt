package com.dornerio.tbapp.models.masterclassmodule.enroll

import androidx.annotation.Keep

/** The body of an enrol request for a masterclass series: enrol or leave, and whether to notify. */
@Keep
data class EnrolledReqModel(
    val enroll: Boolean,
    val unroll: Boolean,
    val notifyUser: Boolean
)
