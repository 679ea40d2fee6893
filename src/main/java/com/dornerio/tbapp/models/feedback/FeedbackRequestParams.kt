package com.dornerio.tbapp.models.feedback

/**
 * Which feedback to fetch: the rated document, its collection, and its type and inner type.
 */
class FeedbackRequestParams(
    var docId: String = "",
    var collection: String = "",
    var type: String = "",
    var innerType: String = ""
)
