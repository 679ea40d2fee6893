package com.dornerio.tbapp.models

import com.dornerio.tbapp.models.viewType.SectionTitleViewType2

/** Posted when the action of a section title row is clicked. */
data class SectionTitle2Clicked(val sectionTitleViewType2: SectionTitleViewType2)
