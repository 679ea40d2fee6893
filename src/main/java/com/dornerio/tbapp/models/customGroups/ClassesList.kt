package com.dornerio.tbapp.models.customGroups

/** A custom group of classes with its title (the classes whose course has a logo). */
data class ClassesList(
    val groupTitle: String,
    val classesList: List<Classe>?
)
