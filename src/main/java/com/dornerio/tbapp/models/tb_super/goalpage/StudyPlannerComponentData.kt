package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem

/** The study planner card of a goal page: the plan PDFs to download and the card's texts. */
data class StudyPlannerComponentData(
    val pdfDownloadData: SuperCurriculumItem,
    val uiData: StudyPlanMeta,
    val goalId: String,
    val goalTitle: String
)
