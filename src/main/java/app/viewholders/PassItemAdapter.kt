/*
 * Feeds a mixed list of models into a RecyclerView through ListAdapter, which diffs each submitted
 * list with PassItemDiffCallback. getItemViewType maps each model class to a layout resource id,
 * and onCreateViewHolder turns that id back into the matching view holder. onBindViewHolder then
 * casts the item to the type that holder expects. The view model is handed to the target-exam and
 * view-all holders when they are created.
 */
package app.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.dashboard.TargetExamCourseContent
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.students.StudentTarget
import examscreen.viewholder.ImgTitleViewAllViewHolder
import examscreen.viewholder.ViewAllViewHolder
import exam.targets.ui.TargetExamViewHolder

class PassItemAdapter(
    private var context: Context,
    private val viewModel: CourseExamListViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(PassItemDiffCallback()) {
    /**
     * Widened to public so code outside the adapter can read an item by its position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // StudentTarget and TargetExamCourseContent share one holder type, and any other model
        // yields 0.
        return if (item is StudentTarget || item is TargetExamCourseContent) {
            TargetExamViewHolder.layoutResId
        } else if (item is ImgTitleViewAllModel) {
            ImgTitleViewAllViewHolder.layoutResId
        } else if (item is ViewAllModel) {
            ViewAllViewHolder.layoutResId
        } else{
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatch is by holder class, so each cast below relies on getItemViewType having chosen
        // the holder from the same item's class.
        when(holder) {
            is ImgTitleViewAllViewHolder ->{
                holder.bind(item as ImgTitleViewAllModel)
            }
            is TargetExamViewHolder ->{
                // Passed without a cast, because either of the two model types routed to this
                // holder can arrive here.
                holder.bind(item)
            }
            is ViewAllViewHolder ->{
                holder.bind(item as ViewAllModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
       if(viewType == TargetExamViewHolder.layoutResId){
           viewHolder = TargetExamViewHolder.create(context, inflater, parent, viewModel)
        }else if (viewType == ImgTitleViewAllViewHolder.layoutResId) {
           viewHolder = ImgTitleViewAllViewHolder.create(context, inflater, parent)
        }else if (viewType == ViewAllViewHolder.layoutResId) {
           // Unlike the other two holders, this one is created without the context field.
           viewHolder = ViewAllViewHolder.create(inflater, parent, viewModel)
        }
        return viewHolder!!
    }
}
