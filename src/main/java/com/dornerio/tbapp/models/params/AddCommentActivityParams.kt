package com.dornerio.tbapp.models.params

/**
 * Opens the comment screen for one answer (answerId) of a doubt (doubtId) on a subject.
 */
class AddCommentActivityParams(val doubtId: String, val answerId: String, val subject: String)
