package tabmodel

/**
 * A row of rounded tabs over pages: each key is a tab's title (the test series or previous papers
 * string) and its value the items of that tab's page.
 */
data class RoundedTabModel(val dataList: Map<Int, List<Any>>)
