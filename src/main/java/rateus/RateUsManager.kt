package rateus

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Context.MODE_PRIVATE
import android.net.Uri
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.valtara.AppContextProvider
import com.dornerio.tbapp.resource_module.R

/**
 * The app's own rating prompt (shown when the Play Store review is not due): the student picks
 * stars; four or five open the app's store page (and count as rated), fewer just close it.
 */
object RateUsManager {

    private const val STORE_STARS = 4
    private const val PREFS_NAME = "rate_us_prefs"
    private const val KEY_RATED = "rated"

    private fun prefs() = AppContextProvider.getContext().getSharedPreferences(PREFS_NAME, MODE_PRIVATE)

    /** Whether the student has given the app four or five stars here. */
    fun isRated(): Boolean = prefs().getBoolean(KEY_RATED, false)

    fun show(
        context: Context,
        fragmentManager: FragmentManager,
        isRatingPrompt: Boolean,
        onClosed: (() -> Unit)?
    ) {
        val ratingBar = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.rate_the_app)
            .setView(ratingBar)
            .setPositiveButton(R.string.submit) { _, _ ->
                if (ratingBar.rating >= STORE_STARS) {
                    prefs().edit().putBoolean(KEY_RATED, true).apply()
                    openStorePage(context)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { onClosed?.invoke() }
            .show()
    }

    private fun openStorePage(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
