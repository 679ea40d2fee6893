package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/** A horizontal carousel row of a study list: its cards (the recommended lessons). */
@Keep
class HorizontalParent {
    var lessonProperties: List<HorizontalCard> = emptyList()
}
