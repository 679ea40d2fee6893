/*
 * Shows a "view all" row at the end of a demo list. Tapping anywhere on it calls onViewAll on the
 * DemoRowClickListener given to bind. bind reattaches the click listener on each call, so the row
 * reports to the listener from its latest bind. The SelectDemoViewAll argument supplies nothing
 * that the row reads. create inflates the layout detached from the parent so RecyclerView can add
 * it.
 */
package velvira.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import selectbinding.CourseSellingDemoViewallItemBinding
import adapter.DemoRowClickListener
import com.dornerio.tbapp.models.select.demo.SelectDemoViewAll
import com.dornerio.tbapp.select.R

class ViewAllViewHolder(private var context: Context, private val binding: CourseSellingDemoViewallItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SelectDemoViewAll, clickListener: DemoRowClickListener) {
        binding.root.setOnClickListener { onViewAllClick(clickListener, it) }
    }

    private fun onViewAllClick(clickListener: DemoRowClickListener, it: View) {
        clickListener.onViewAll()
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ViewAllViewHolder {
            val binding: CourseSellingDemoViewallItemBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            )
            return ViewAllViewHolder(context, binding)
        }

        val layoutRes: Int = R.layout.course_selling_demo_viewall_item
    }
}
