package com.dornerio.tbapp.models.testbookSelect.lead

/** A call-back request for the skill courses: the number to call. */
data class SkillLeadBundle(val mobile: String)
