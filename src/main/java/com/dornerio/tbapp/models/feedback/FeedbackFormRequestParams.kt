package com.dornerio.tbapp.models.feedback

/**
 * Which feedback forms to ask for: those of one document (docId) of a collection, of one type.
 */
class FeedbackFormRequestParams(
    var docId: String = "",
    var collection: String? = null,
    var type: String? = null
)
