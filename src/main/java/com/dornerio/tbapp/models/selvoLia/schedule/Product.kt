/*
 * Bundles Section items, ClassProperties, a postNote, a nullable isSkillCourse flag and servesFrom
 * strings.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

data class Product(
        val items: List<Section>,
        val classProperties: ClassProperties,
        val postNote: String,
        val isSkillCourse: Boolean?,
        val servesFrom: List<String>
)
