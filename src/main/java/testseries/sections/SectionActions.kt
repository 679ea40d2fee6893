package testseries.sections

import android.content.Context

/** What a test series section's rows report: a tap on a test's unlock call to action. */
interface SectionActions {
    fun onUnlockClicked(context: Context, ctaText: String)
}
