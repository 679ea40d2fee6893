package webbridge

/**
 * What the quiz and test screens tell the attempt's view model beside the answers: a language
 * chosen, syncing turned on or off, a dialog asked for, an item or a section moved to.
 */
interface WebQuizBridge {

    fun onLanguageSelected(selectedLang: String)

    fun onSyncToggled(enabled: Boolean)

    fun onDialogRequested()

    fun onItemSelected(index: Int)

    fun onSectionIndexChanged(index: Int)
}
