/*
 * Receives the string naming an action picked from the Qab list.
 */
package app.dashboard.qab

interface QabActionListener {
    fun onActionSelected(action: String)
}
