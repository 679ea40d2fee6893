package unpurchased

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lesson.adapter.FreeDemoViewModel
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.resource_module.R
import download3.ModuleTypeKeys

/**
 * What the module rows of an unpurchased course's list share: the title and date, the tick of a
 * seen module or the lock of one outside the demo (shown when the list asks for locks), and the
 * tap, which hands the screen the module's bundle. An open row's bundle asks for the row's
 * clickTag; a locked row's asks for the purchase.
 */
abstract class UnpurchasedModuleRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected fun bindRow(
        title: TextView,
        date: TextView,
        icon: ImageView,
        viewModel: FreeDemoViewModel,
        item: UnpurchasedModuleItemViewType,
        clickTag: String,
        locked: Boolean = false,
        showLocked: Boolean = false
    ) {
        title.text = item.moduleTitle.ifEmpty { item.titles }
        date.text = item.date
        when {
            locked && showLocked -> {
                icon.visibility = View.VISIBLE
                icon.setImageResource(R.drawable.ic_lock_grey)
            }
            !locked && item.isSeen -> {
                icon.visibility = View.VISIBLE
                icon.setImageResource(R.drawable.ic_module_tick_mark)
            }
            else -> icon.visibility = View.GONE
        }
        itemView.setOnClickListener {
            viewModel.setBundle(
                UnpurchasedCourseModuleListBundle(
                    courseId = item.parentCourseId,
                    moduleId = item.id,
                    moduleName = item.moduleTitle,
                    moduleType = item.type,
                    clickTag = if (locked) ModuleTypeKeys.purchaseKey else clickTag,
                    isDemo = !locked,
                    isActive = item.isActive
                )
            )
        }
    }
}
