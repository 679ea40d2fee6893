package pyp.dashboard.adapter

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IndividualTargetCardViewHolderTest {

    @Test
    fun paperCardShowsItsActionAndTheMatchingSummary() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val holder = IndividualTargetCardViewHolder.create(app, LayoutInflater.from(app), FrameLayout(app), null)
        val binding = holder.itemView.let { androidx.databinding.DataBindingUtil.getBinding<binding.ItemPypIndividualTargetCardsBinding>(it)!! }

        holder.bind(paper("""{"title":"SSC CGL 2019","status":"unattempted","questionCount":100,"duration":60,"totalMark":200}"""), 0, null)
        assertEquals("SSC CGL 2019", binding.titleTv.text.toString())
        assertEquals("Start test", binding.actionBtnTv.text.toString())
        assertEquals("100 Qs • 60 mins • 200 marks", binding.testInfoTv.text.toString())

        holder.bind(paper("""{"title":"SSC CGL 2018","status":"completed","totalMark":200,"marksOfUser":120.5,"userRank":12,"totalAttempts":34000}"""), 0, null)
        assertEquals("View results", binding.actionBtnTv.text.toString())
        assertEquals("Marks 120.5/200 • Rank 12/34K", binding.testInfoTv.text.toString())
    }

    private fun paper(json: String) = Gson().fromJson(json, YearWiseTest.Test::class.java)
}
