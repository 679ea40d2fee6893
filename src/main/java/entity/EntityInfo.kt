/*
 * Holds an optional title for one entity; null means none.
 */
package entity

data class EntityInfo(
        val title: String?

)
