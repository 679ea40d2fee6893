/*
 * A row holding a single download button. bind only wires the button, and the factory companion
 * inflates the data-bound layout.
 */
package app.testanalysis.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemDownloadTestAnalysisBinding
import com.dornerio.tbapp.models.tests.analysis2.DownloadTestAnalysisData
import com.dornerio.tbapp.test.R
import test.analysis.TestAnalysis2ViewModel

/** Downloads the analysis PDF: a tap hands its address to the view model's downloadUrl. */
class DownloadTestAnalysisViewHolder(private val binding: ItemDownloadTestAnalysisBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DownloadTestAnalysisData, viewModel: TestAnalysis2ViewModel) {
        // The holder downloads nothing itself: the url is captured at bind time and handed to the
        // view model only on a tap. Each bind replaces the listener, so a recycled row hands over
        // its new item's url.
        binding.downloadButton.setOnClickListener { viewModel.setDownloadUrl(item.url) }
    }

    companion object factory {
        fun getLayoutId(): Int = R.layout.item_download_test_analysis

        fun create(inflater: LayoutInflater, parent: ViewGroup): DownloadTestAnalysisViewHolder =
            DownloadTestAnalysisViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false))
    }
}
