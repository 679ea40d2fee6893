package com.dornerio.tbapp.base_study_module.ui.components.title

/** The study landing page's section titles: "view more" asks for the section at that position. */
interface StudyLandingScreenTitleListener {
    fun onViewMoreClicked(position: Int)
}
