/*
 * Holds one tab's integer icon id and its label text.
 */
package app.daltevia.freevideo

data class CustomTab(val icon: Int, val text: String)
