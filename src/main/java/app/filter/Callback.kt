/*
 * Declares one parameterless callback, onComplete, for implementers to signal completion.
 */
package app.filter

interface Callback {
    fun onComplete()
}
