package app.network.api

/**
 * A screen inside a goal's purchased pages: screens it opens don't navigate home on back. A page
 * that has a title of its own (the goal's) gives it here.
 */
interface TitledPage {
    fun getPageTitle(): String = ""
}
