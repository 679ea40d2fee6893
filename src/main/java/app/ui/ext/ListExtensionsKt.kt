/*
 * Joins elements comma-separated with all whitespace removed: ["a b","c"] gives "ab,c".
 */
package app.ui.ext

fun <E> List<E>.joinWithoutSpaces(): String {
    return this.joinToString().replace("\\s".toRegex(), "")
}
