/*
 * Callback contract taking a language name and a Boolean named fetchResourceData.
 */
package app.pyp.pdf

interface LanguageSelectionListener {
    fun onLanguageSelected(language: String, fetchResourceData: Boolean)
}
