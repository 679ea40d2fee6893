/*
 * identity returns its receiver; getClassName returns the simple class name, or empty.
 */
package app.ui.ext

fun <T> T.identity(): T = this

fun <T : Any> T.getClassName(): String {
    return this::class.simpleName ?: ""
}
