package com.dornerio.tbapp.models.courseResource

/**
 * The kind of course resource a quick-navigation tile opens. Its name is handed on as the
 * resource type; ALL opens the whole vault.
 */
enum class ResourceEnum {
    ALL
}
