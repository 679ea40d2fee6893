/*
 * Holds one section title row of a RecyclerView. The companion create inflates the title layout
 * through data binding, and bindTitle copies the section's title text into the row's text view.
 */
package app.dalrenix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemEnrollNewTestSeriesTitleBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.enrollNewTestSeries.EnrollNewTestSeriesSectionTitle

class EnrollTitleViewHolder(
        private val binding: ItemEnrollNewTestSeriesTitleBinding
) : RecyclerView.ViewHolder(binding.root) {


    fun bindTitle(data: EnrollNewTestSeriesSectionTitle) {
        binding.apply {
            tvTitle.text = data.title
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): EnrollTitleViewHolder {
            val binding: ItemEnrollNewTestSeriesTitleBinding = DataBindingUtil.inflate(
                    inflater, R.layout.item_enroll_new_test_series_title, parent, false)
            return EnrollTitleViewHolder(binding)
        }

    }
}
