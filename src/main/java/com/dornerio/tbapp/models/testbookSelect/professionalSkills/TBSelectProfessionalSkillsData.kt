package com.dornerio.tbapp.models.testbookSelect.professionalSkills

/** The professional skills row: its cards. */
class TBSelectProfessionalSkillsData {
    val data: ArrayList<TbSelectProfessionalSkills> = arrayListOf()
}
