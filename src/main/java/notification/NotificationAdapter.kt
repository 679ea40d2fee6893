/*
 * Turns a list of items into notification rows for a RecyclerView, diffing them with
 * NotificationDiffCallback. Each onCreateViewHolder call replaces the shared notificationRepo with
 * a new NotificationRepo and builds the holder through CourseFaqViewHolder.factory, passing in the
 * view model. onBindViewHolder then hands Result items and that repo to the holder.
 */
package notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.notification.Result
import com.dornerio.tbapp.repo.repositories.NotificationRepo

class NotificationAdapter(
    private val viewModel: NotificationViewModel
) : ListAdapter<Any, CourseFaqViewHolder>(NotificationDiffCallback()) {
    lateinit var notificationRepo: NotificationRepo

    private fun initRepo() {
        notificationRepo = NotificationRepo()
    }



    /**
     * Relies on onCreateViewHolder having already set the lateinit notificationRepo. Items that
     * are not Result are left unbound.
     */
    override fun onBindViewHolder(holder: CourseFaqViewHolder, position: Int) {
        val item = getItem(position)
        if (item is Result) {
            holder.bind(item, notificationRepo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseFaqViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        initRepo()
        return when (viewType) {
            R.layout.item_notification -> CourseFaqViewHolder.factory.create(
                parent.context,
                layoutInflater,
                parent,
                viewModel
            )
            else -> return CourseFaqViewHolder.factory.create(parent.context, layoutInflater, parent,viewModel)
        }
    }

    /**
     * Every position reports the same type, so the when in onCreateViewHolder always takes its
     * first branch, and both branches build the same holder.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_notification
    }

}
