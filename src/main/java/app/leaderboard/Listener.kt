/*
 * Defines three action callbacks, each given a type string and a Context.
 */
package app.leaderboard

import android.content.Context

interface Listener {
    fun onPrimaryAction(type: String, context: Context)
    fun onSecondaryAction(type: String, context: Context)
    fun onTertiaryAction(type: String, context: Context)
}
