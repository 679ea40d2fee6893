package sections

/**
 * A landing page section split into tabs: each key is a tab's title (a string resource) and its
 * value the items that tab's page shows.
 */
data class ComponentSection(val map: Map<Int, List<Any>>)
