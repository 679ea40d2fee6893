/*
 * A plain data holder for one class entry. Every property is nullable and defaults to null, so an
 * instance can be built from any subset of values.
 */
package com.dornerio.tbapp.models.testbookSelect.response

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor for this
 * class.
 */
data class ClassesItem1(
    val cost: Int? = null,
    val color: String? = null,
    val completedModules: Int? = null,
    val moduleEmbedDisqus: Boolean? = null,
    val titles: String? = null,
    val url: String? = null,
    val canEnroll: Boolean? = null,
    val addedOn: String? = null,
    val modules: List<ModulesItem>? = null,
    val oldCost: Int? = null,
    val courseLogo: String? = null,
    val id: String? = null,
    val instructors: List<InstructorItem>? = null,
    val isPremium: Boolean? = null,
    val totalModules: Int? = null,
    val slug: Slug? = null,
    val classType: ClassType1? = null,
    val availTill: String? = null,
    val languagesTags: ArrayList<LanguageTag>? = null
)
