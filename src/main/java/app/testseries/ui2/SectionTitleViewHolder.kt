/*
 * Holds one section title row: create inflates the row layout into the binding, and bind writes
 * either a localized title or a raw date into its text view.
 */
package app.testseries.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testseries.binding.EnrolledTestBinding
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle

class SectionTitleViewHolder(
    private val context: Context,
    private val binding: EnrolledTestBinding
) : RecyclerView.ViewHolder(binding.root){

    companion object {
        /**
         * Renames the property getter for the JVM, because its default name getLayoutRes would
         * clash with the function of that name below.
         */
        @get:JvmName("layoutResValue")
        val layoutRes = com.dornerio.tbapp.base_test_series_module.R.layout.item_test_series_section_title

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): SectionTitleViewHolder{
            val binding = DataBindingUtil.inflate<EnrolledTestBinding>(inflater, layoutRes, viewGroup, false)
            return SectionTitleViewHolder(
                context,
                binding
            )
        }

        fun getLayoutRes() = layoutRes
    }

    /**
     * A title of -1 means no string resource, so the date is shown. For example, title -1 with
     * date "12 Mar" shows "12 Mar", and any other title is looked up as a string resource.
     */
    fun bind(testSeriesExploreSectionTitle: TestSeriesExploreSectionTitle){
        binding.enrolledTestTitleTv.text =
            if(testSeriesExploreSectionTitle.title != -1)
                context.getString(testSeriesExploreSectionTitle.title)
            else
                testSeriesExploreSectionTitle.date
    }

}
