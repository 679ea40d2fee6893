/*
 * show puts the details into the sheet's arguments and shows it under a fixed tag. onViewCreated
 * reads them back and fills the name, the free/total count, the section lines and the icon.
 * Because the details live in the arguments, a re-created sheet finds them again.
 */
package testseriesdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.ui.util.ImageUtils.ImageLoader
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tests.testPromotion.testSeriesDetails.TestSeriesDetails
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows the test series a promoted test belongs to: its icon and name, how many of its tests are
 * free, and its sections with their test counts.
 */
class TestSeriesDetailsBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.test_series_details_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments hold no details, nothing is filled and the views keep the layout's
        // content.
        val details = requireArguments().getParcelable<TestSeriesDetails>(KEY_DETAILS) ?: return
        view.findViewById<TextView>(R.id.series_name_tv).text = details.seriesName
        // The string's {free} and {total} placeholders are swapped for the counts; with 3 free of
        // 20 tests, 3 and 20 go in their places.
        view.findViewById<TextView>(R.id.series_tests_count_tv).text = getString(R.string.free_of_total_tests)
            .replace("{free}", details.freeTestCount.toString())
            .replace("{total}", details.totalTestsCount.toString())
        // Each section gets its own line; no sections leave the text empty.
        view.findViewById<TextView>(R.id.series_sections_tv).text = details.sections.joinToString("\n")
        // The icon goes through ImageLoader.resolveUrl before it is loaded.
        ImageLoader.load(requireContext(), view.findViewById<ImageView>(R.id.series_icon_iv), ImageLoader.resolveUrl(details.icon))
    }

    companion object {
        private const val KEY_DETAILS = "test_series_details"

        fun show(fragmentManager: FragmentManager, details: TestSeriesDetails) {
            val sheet = TestSeriesDetailsBottomSheet()
            sheet.arguments = Bundle().apply { putParcelable(KEY_DETAILS, details) }
            // The fixed tag names the sheet in the fragment manager.
            sheet.show(fragmentManager, "TestSeriesDetailsBottomSheet")
        }
    }
}
