/*
 * Binds a MelvaVoViewHolder inside a real activity and checks three things. They are the cut-off
 * category text and its dropdown, the vertical order and width of the picker, chip list and card
 * list after one layout pass, and whether chip selection follows the view model's progress. bind
 * takes the data, the activity, a TestAnalysis2ViewModel and the activity's lifecycle. The test
 * idles the main looper after bind and after onProgress so that posted work and observers run
 * before views are read. The chips list is kept so that its items' isSelected can be checked
 * later.
 */
package app.melvavo

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.MelvaVoData
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionChipItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.test.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import test.analysis.TestAnalysis2ViewModel

@RunWith(RobolectricTestRunner::class)
class MelvaVoViewHolderTest {

    @Test
    fun showsTheCategoryCutOffAndFollowsTheSelectedCard() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // setup() takes the activity to resumed, so the lifecycle passed to bind is already
        // active.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = MelvaVoViewHolder.create(LayoutInflater.from(activity), parent)
        // Attached to a parent in the activity so it can be measured and laid out below.
        parent.addView(holder.itemView)
        val viewModel = TestAnalysis2ViewModel()
        // One section that scores 30 of 50, with a General cut-off of 25.
        val section = SectionalAnalysisSectionDetailsItem("Maths", "type_score", currentMarks = "30", totalMarks = "50",
            sectionCutOffItem = hashMapOf("General" to 25f), category = "General")
        // The overall score card, 60 of 100, with one General cut-off entry.
        val score = SectionalAnalysisItem("type_score", sections = listOf(section),
            cutOffItems = listOf(CutOffsItem(40f, 30f, "General")), currentMarks = "60", totalMarks = "100")
        val chips = listOf(SectionChipItem("Score", 103, "type_score"), SectionChipItem("Maths", 1, "type_section_card"))

        // The test expects the first chip to be selected after this bind.
        holder.bind(MelvaVoData(listOf(score, section), chips, 0), activity, viewModel, activity.lifecycle)
        ShadowLooper.idleMainLooper()
        assertEquals("General", holder.itemView.findViewById<TextView>(R.id.cut_off_category_tv).text.toString())
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.drop_down_iv).visibility)
        // The cut-off picker, the chips and the cards stand one under another, the lists full width.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        holder.itemView.layout(0, 0, 1000, holder.itemView.measuredHeight)
        val (cutOff, chipList, cards) = listOf(R.id.cut_off_container, R.id.chip_rv, R.id.sectional_rv).map { holder.itemView.findViewById<View>(it) }
        assertTrue(cutOff.bottom <= chipList.top && chipList.bottom <= cards.top)
        assertEquals(listOf(1000, 1000), listOf(chipList.width, cards.width))
        assertTrue(chips[0].isSelected)

        // After progress 1, the test expects the selection to move from the first chip to the
        // second.
        viewModel.onProgress(1)
        ShadowLooper.idleMainLooper()
        assertFalse(chips[0].isSelected)
        assertTrue(chips[1].isSelected)
    }
}
