package com.dornerio.tbapp.models.calveDex

/** Where a group of free skill courses comes from: the super group and its custom group. */
data class SkillCustomsGroup(val superGroupId: String?, val groupId: String?)
