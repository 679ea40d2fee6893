package com.dornerio.tbapp.models.viewType

/** The "explore professional skills" button row under the skills list. */
class ExploreProfessionalSkillsCTA
