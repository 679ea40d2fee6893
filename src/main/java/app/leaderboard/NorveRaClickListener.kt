package app.leaderboard

import android.content.Context

/** A tap on the goal pitch (the super-course pitch card or its course cards). */
interface NorveRaClickListener {
    fun onPitchClicked(context: Context)
}
