package com.dornerio.tbapp.models.dnd

/** A subject shown without its chapters (a row of the doubt filter's search results). */
data class SubjectOnly(val subjectItem: DoubtSubjectItem)
