package app.leaderboard

import android.content.Context

/**
 * The CTA of a suggested full test (start, or unlock when locked), given the text it showed.
 */
interface AttemptMoreClickListener {
    fun onCtaClicked(context: Context, ctaText: String)
}
