package com.dornerio.tbapp.models.tb_super.norveRa

/** The enrolled classes card of a goal page: the classes, with the header text above them. */
data class NorveRaLiveCoachingCardData(
    val list: ArrayList<Any>,
    val headerText: String?
)
