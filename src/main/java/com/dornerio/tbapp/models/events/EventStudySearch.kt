package com.dornerio.tbapp.models.events

/** Events of the study search. */
class EventStudySearch {
    /** A result was tapped: the item, its position, its kind and the search that found it. */
    class OnClick(val data: Any?, val position: Int, val type: String, val searchTerm: String)
}
