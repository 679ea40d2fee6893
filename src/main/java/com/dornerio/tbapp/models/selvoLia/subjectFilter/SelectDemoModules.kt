package com.dornerio.tbapp.models.selvoLia.subjectFilter

/** The demo lessons row of a select course's page (its modules). */
data class SelectDemoModules(
    val moduleList: List<Any>
)
