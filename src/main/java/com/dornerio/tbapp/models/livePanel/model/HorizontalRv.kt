package com.dornerio.tbapp.models.livePanel.model

/** The live tests list's row of exam category chips (Category items and the more-categories chip). */
data class HorizontalRv(val items: List<Any> = emptyList())
