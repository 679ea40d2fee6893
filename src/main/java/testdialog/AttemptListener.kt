/*
 * Callbacks a test dialog uses to close, advance a section, or submit.
 */
package testdialog

interface AttemptListener {
    fun onClose()
    fun onNextSection(currentSection : Int)
    fun onSubmit()
}
