package testseries.sections

import android.content.Context

/**
 * What a test series section's rows report: a tap on a test's unlock call to action; and the
 * screen that shows them being viewed.
 */
interface SectionActions {
    fun onUnlockCtaClicked(context: Context, ctaText: String)

    fun trackScreenView(context: Context)
}
