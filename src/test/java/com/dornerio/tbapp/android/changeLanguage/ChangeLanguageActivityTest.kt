package com.dornerio.tbapp.android.changeLanguage

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.selectlanguage.SelectLangViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import yn.ChangeLanguageFragment

@RunWith(RobolectricTestRunner::class)
class ChangeLanguageActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theScreenListsTheLanguagesAndATapPicksOnlyThatOne() {
        val activity = Robolectric.buildActivity(ChangeLanguageActivity::class.java).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.change_language_activity_container) as ChangeLanguageFragment
        val viewModel = ViewModelProvider(page)[SelectLangViewModel::class.java]

        // Tests have no network: wait for the screen's own request to fail before posting data.
        val until = System.currentTimeMillis() + 20_000
        while (viewModel.languagesResult.value !is RequestResult.Error && System.currentTimeMillis() < until) {
            Thread.sleep(20); idle()
        }
        assertTrue(viewModel.languagesResult.value is RequestResult.Error)

        viewModel.languagesResult.value = RequestResult.Success(
            listOf(Language("1", "en", "English", 1, true), Language("2", "hn", "Hindi", 1, false))
        )
        idle()
        val list = page.requireView().findViewById<RecyclerView>(R.id.languages_rv)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        assertEquals(2, list.childCount)

        list.getChildAt(1).performClick()
        // The adapter diffs the new list off the main thread, then posts it.
        val adapter = list.adapter as app.selectlanguage.LanguageAdapter
        val picked = System.currentTimeMillis() + 20_000
        while (adapter.currentList.firstOrNull()?.isSelected != false && System.currentTimeMillis() < picked) {
            Thread.sleep(20); idle()
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val checked = (0 until list.childCount).map { list.getChildAt(it).findViewById<RadioButton>(R.id.lang_rb).isChecked }
        assertEquals(listOf(false, true), checked)
    }
}
