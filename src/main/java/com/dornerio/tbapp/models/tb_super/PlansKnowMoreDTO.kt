package com.dornerio.tbapp.models.tb_super

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A plan's offer as the know-more sheet shows it: prize image, contest rules, prize and plan title. */
@Parcelize
data class PlansKnowMoreDTO(
    val image: String,
    val timesLine: List<String>,
    val offer: String,
    val title: String
) : Parcelable
