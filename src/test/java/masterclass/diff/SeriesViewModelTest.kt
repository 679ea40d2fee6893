package masterclass.diff

import android.os.Looper
import androidx.lifecycle.Observer
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SeriesViewModelTest {

    @Test
    fun aSeriesThatCantBeLoadedReportsTheErrorAndItsViewedEventSaysNA() {
        val viewModel = ViewModelFactory().create(SeriesViewModel::class.java)
        var result: RequestResult<SeriesDetailsModel>? = null
        viewModel.getSeriesDetails("series-1").observeForever(Observer { result = it })

        // No server in tests: the load fails and the series' title is cleared.
        val end = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(result is RequestResult.Error)
        assertNull(viewModel.getTitleLiveData().value)

        val event = viewModel.buildSeriesViewedEvent()
        assertEquals("NA", event.seriesId)
        assertEquals("NA", event.seriesName)
        assertNull(event.target)
    }
}
