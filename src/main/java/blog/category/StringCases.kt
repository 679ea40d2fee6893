package blog.category

// The case forms this page calls by their old names (the standard library's are withdrawn):
// locale-independent, as the standard library's replacements.
internal fun String.toUpperCase(): String = uppercase()

internal fun String.toLowerCase(): String = lowercase()
