package com.dornerio.tbapp.models.calveDex

import com.dornerio.tbapp.models.customGroups.ClassesList

/** A group of free skill courses with its title row. */
data class SkillFreeCoursesWithHeading(
    val skillLandingScreenTitle: SkillLandingScreenTitle,
    val skillClassesList: ClassesList
)
