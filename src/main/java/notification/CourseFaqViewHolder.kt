package notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import app.valtara.LoginModuleLauncher
import com.dornerio.tbapp.models.notification.Result
import com.dornerio.tbapp.repo.repositories.CalteBexRepo
import com.dornerio.tbapp.repo.repositories.NotificationRepo

/**
 * A row of the notifications list (item_notification): the first activity's title, text and time
 * (as time ago); a tap opens its link (action), and its delete button asks the view model to remove the notification at this row's position.
 */
class CourseFaqViewHolder(view: View, private val viewModel: NotificationViewModel) : RecyclerView.ViewHolder(view) {

    private val titleTv: TextView = view.findViewById(R.id.notification_title_tv)
    private val textTv: TextView = view.findViewById(R.id.notification_text_tv)
    private val timeTv: TextView = view.findViewById(R.id.notification_time_tv)
    private val deleteTv: TextView = view.findViewById(R.id.notification_delete_tv)

    /** The row's actions go through the view model, which holds its own repo; [repo] is unused here. */
    fun bind(item: Result, repo: NotificationRepo) {
        val activity = item.activities?.firstOrNull()
        titleTv.text = activity?.title ?: ""
        textTv.text = activity?.text ?: ""
        timeTv.text = activity?.time?.let { CalteBexRepo().timeAgo(it) } ?: ""
        // A tap opens the notification's link as a push's tap does.
        itemView.setOnClickListener {
            val link = activity?.action?.takeIf { it.isNotEmpty() } ?: return@setOnClickListener
            itemView.context.startActivity(LoginModuleLauncher.buildNavigationIntent(link, itemView.context))
        }
        deleteTv.setOnClickListener {
            val id = item.id ?: return@setOnClickListener
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) viewModel.deleteNotification(id, position)
        }
    }

    companion object factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, viewModel: NotificationViewModel): CourseFaqViewHolder =
            CourseFaqViewHolder(inflater.inflate(R.layout.item_notification, parent, false), viewModel)
    }
}
