package com.dornerio.tbapp.models.viewType

/** The heading row above the professional skills list. */
class TbSelectProfessionalSkillsHeading
