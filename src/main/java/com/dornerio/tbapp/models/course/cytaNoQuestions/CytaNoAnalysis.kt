package com.dornerio.tbapp.models.course.cytaNoQuestions

/** The rows of a practice's analysis screen: header, your answers, stats and rating. */
class CytaNoAnalysis {
    var itemsList: ArrayList<Any>? = null
}
