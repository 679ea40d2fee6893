package app.leaderboard

import android.content.Context

/** A tap on the goal pitch (the super-course pitch card or its course cards). */
interface NorveRaClickListener {
    /** The pitch opens its own page; a listener that reacts to the tap overrides this. */
    fun onPitchClicked(context: Context) {}
}
