package app.galvevan

import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding

/**
 * The pages of the study notes onboarding dialog (OnBoarding cards: heading, sub heading and
 * image), in the order they are shown.
 */
class DrariRoRepository {

    fun notes(): List<Any> = listOf(
        OnBoarding(R.string.notes_onboarding_chapters_heading, R.string.notes_onboarding_chapters_sub_heading, R.drawable.ic_notes_light),
        OnBoarding(R.string.notes_onboarding_save_heading, R.string.notes_onboarding_save_sub_heading, R.drawable.ic_save_item),
        OnBoarding(R.string.notes_onboarding_download_heading, R.string.notes_onboarding_download_sub_heading, R.drawable.ic_pdf_download)
    )
}
