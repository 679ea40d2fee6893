package com.dornerio.tbapp.models.tests.analysis2.personality_skills

/** The personality skills card: one row a skill. */
data class PersonalitySkillData(val items: List<PersonalitySkillItem>)

/** A personality skill's row: its title, tag and description. */
data class PersonalitySkillItem(
    val title: String?,
    val tag: String?,
    val description: String?
)
