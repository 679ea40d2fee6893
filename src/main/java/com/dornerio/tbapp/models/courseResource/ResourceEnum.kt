package com.dornerio.tbapp.models.courseResource

/**
 * The kind of course resource a quick-navigation tile opens. Its name is handed on as the
 * resource type; ALL opens the whole vault. The other names are the module types that
 * CourseResourceActivity titles and its page lists (the server's module type names).
 */
enum class ResourceEnum {
    ALL,
    Practice,
    Quiz,
    Test,
    Notes
}
