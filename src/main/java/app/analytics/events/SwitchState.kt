/*
 * Mutable holder for a switch's label text and visibility, visible by default.
 */
package app.analytics.events

class SwitchState {
    var labelText: String = ""
    var visible: Boolean = true
}
