package com.dornerio.tbapp.models.coursesCategory

/** The select feed's program card: the programs it lists. */
data class ProgramCardParent(val programs: List<Program> = emptyList())
