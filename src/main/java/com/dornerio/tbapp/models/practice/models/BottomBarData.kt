package com.dornerio.tbapp.models.practice.models

/** The practice drawer's bottom bar: its analysis rows and its filter rows. */
data class BottomBarData(
    val analyis: ArrayList<AnalysisData>,
    val filterData: ArrayList<FilterData>
)
