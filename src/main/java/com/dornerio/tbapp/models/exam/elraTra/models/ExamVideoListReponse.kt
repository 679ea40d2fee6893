package com.dornerio.tbapp.models.exam.elraTra.models

/** An exam's video list page: the videos it shows. */
data class ExamVideoListReponse(
    val items: List<Any> = emptyList()
)
