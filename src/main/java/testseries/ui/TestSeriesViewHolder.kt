/*
 * Binds one test series row: the title, a count label, an icon loaded with Glide, and the
 * TestSeries and listener as data-binding variables that the layout's expressions can use. Rows
 * are built through Factory.create, which inflates the given layout without attaching it to the
 * parent.
 */
package testseries.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TestSeriesItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response.TestSeries
import com.dornerio.tbapp.resource_module.R
import testseries.listener.TestSeriesListener

class TestSeriesViewHolder(
    private val binding: TestSeriesItemBinding,
): RecyclerView.ViewHolder(binding.root) {

    fun bind (testSeries: TestSeries,onTestsClickListener: TestSeriesListener) {
        binding.tvTestTitle.text = testSeries.properties.name
        // The suffix is fixed English text, e.g. a count of 12 shows "12 Tests".
        binding.tvCountTitle.text = "${testSeries.count} Tests"
        // iconUrl gets an "https:" prefix, so it must be scheme-relative, such as //host/icon.png.
        // The default exam logo shows while loading and on failure, and Glide.with(itemView) ties
        // the request to that view.
        Glide.with(itemView).load("https:"+testSeries.properties.iconUrl).apply(RequestOptions().placeholder(R.drawable.default_logo_exam).error(R.drawable.default_logo_exam)).into(binding.imageView)
        binding.testSeries = testSeries
        binding.listener = onTestsClickListener
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            @LayoutRes layoutId: Int
        ): TestSeriesViewHolder = DataBindingUtil.inflate<TestSeriesItemBinding>(
            inflater, layoutId, parent, false
        ).let {
            TestSeriesViewHolder(it)
        }
    }
}
