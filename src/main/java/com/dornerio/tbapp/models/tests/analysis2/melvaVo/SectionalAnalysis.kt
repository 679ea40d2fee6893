package com.dornerio.tbapp.models.tests.analysis2.melvaVo

import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem

/**
 * A chip above the sectional summary: its label, its id (a section's number, or 101 rank and
 * percentile, 102 T-score, 103 score) and the type of card it shows.
 */
data class SectionChipItem(
    val title: String,
    val id: Int,
    val type: String
) {
    /** Whether the chip is the one of the card shown now. */
    var isSelected: Boolean = false
}

/**
 * A sectional summary card of one type ("type_score", "type_rank_percentile", "type_tscore"):
 * the overall value, the sections' rows and the overall cut-offs.
 */
class SectionalAnalysisItem(
    val type: String,
    val score: String = "",
    sections: List<Any>,
    cutOffItems: List<CutOffsItem>? = null,
    val noOverallAnalysis: Boolean = false,
    val currentMarks: String = "",
    val totalMarks: String = ""
) {
    val sectionsItem: List<Any> = sections
    val cutOffRangeItemList: List<CutOffsItem>? = cutOffItems
}

/**
 * A section's row in a sectional summary card: its title and, by type, its marks out of the total
 * (with the percent and the cut-offs by category), its T-score against the cutoff, or its rank,
 * students and percentile. defaultCategory is the category whose cut-off is shown.
 */
class SectionalAnalysisSectionDetailsItem(
    val title: String,
    val type: String,
    val hasCutOffMarks: Boolean = false,
    val currentMarks: String? = null,
    val totalMarks: String? = null,
    val decimalMarks: Int? = null,
    val sectionCutOffItem: HashMap<String, Float>? = null,
    val negativeMarks: Boolean = false,
    val overAllCutOffItems: HashMap<String, CutOffsItem>? = null,
    category: String? = null,
    val cutOff: Float? = null,
    val isTScore: Boolean = false,
    val percentile: String? = null,
    val students: String? = null,
    val rank: String? = null
) {
    var defaultCategory: String? = category
}
