package com.dornerio.tbapp.models.exam

/** One page of an exam's quizzes screen: the rows it shows. */
data class BelsaNixResponses(
    val items: List<Any> = emptyList()
)
