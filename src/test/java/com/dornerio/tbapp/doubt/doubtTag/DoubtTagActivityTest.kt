package com.dornerio.tbapp.doubt.doubtTag

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.doubt.addDoubtCategory.AddDoubtCategoryActivity
import com.dornerio.tbapp.models.dnd.tag.DoubtTag
import com.dornerio.tbapp.models.dnd.tag.DoubtTagHeading
import com.dornerio.tbapp.models.dnd.tag.DoubtTags
import com.dornerio.tbapp.network.RequestResult
import doubt.tag.DoubtTagFragment
import doubt.tag.DoubtTagViewModel
import factory.DoubtViewModelFactoryProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DoubtTagActivityTest {

    @Test
    fun aSuggestedTagPickedMovesToTheSelectedTagsAndSubmitWaitsForTheDraft() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val extras = AddDoubtCategoryActivity.AddDoubtCategoryStartExtras(
            "", "", "Why is the sky blue?", arrayListOf(), false, false, "", null, null
        )
        val intent = Intent(app, DoubtTagActivity::class.java).putExtra("add_doubt_extras", extras)
        val activity = Robolectric.buildActivity(DoubtTagActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as DoubtTagFragment

        val viewModel = ViewModelProvider(fragment, DoubtViewModelFactoryProvider.doubtViewModelFactory())
            .get(DoubtTagViewModel::class.java)
        viewModel.tagsLiveData.value = RequestResult.Success(arrayListOf<Any>(
            DoubtTagHeading("SUGGESTION", R.string.doubt_tags_suggested),
            DoubtTags("SUGGESTION", arrayListOf(DoubtTag("s1", "Physics", "subject", "SUGGESTION")))
        ))
        shadowOf(Looper.getMainLooper()).idle()

        val suggestions = activity.findViewById<ViewGroup>(R.id.suggestion_row)
        assertEquals(activity.getString(R.string.doubt_tags_suggested), activity.findViewById<TextView>(R.id.suggestion_heading).text.toString())
        assertEquals("Physics", (suggestions.getChildAt(0) as TextView).text.toString())
        suggestions.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, suggestions.childCount)
        val selected = activity.findViewById<ViewGroup>(R.id.selected_tag_chip_group)
        assertEquals("Physics", (selected.getChildAt(0) as TextView).text.toString())
        assertEquals(activity.getString(R.string.selected_tags), activity.findViewById<TextView>(R.id.selected_tags_label).text.toString())
        // The draft doubt (posted as the screen opens) is not back, offline, so submit stays off.
        assertFalse(activity.findViewById<Button>(R.id.submit_btn).isEnabled)
    }
}
