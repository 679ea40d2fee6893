package testseries.sections

import android.content.Context

/**
 * What a test series section's rows report: a tap on a test's unlock call to action; and the
 * screen that shows them being viewed. The section page's view model takes the unlock tap as
 * onUnlockClicked, the analysis page's as onUnlockCtaClicked: each implementer overrides one of the
 * two, and the other forwards to it.
 */
interface SectionActions {
    fun onUnlockClicked(context: Context, ctaText: String): Unit = onUnlockCtaClicked(context, ctaText)

    fun onUnlockCtaClicked(context: Context, ctaText: String): Unit = onUnlockClicked(context, ctaText)

    fun trackScreenView(context: Context) {}
}
