/*
 * Declares a single yes-or-no query that implementers answer through isEnabled.
 */
package app.events

interface BooleanState {
	fun isEnabled():Boolean
}
