/*
 * Renders the row that invites the student to ask a new doubt: create inflates the bound layout,
 * and bind wires the row click and loads the stored profile picture. Clicks go out as an EventBus
 * event rather than a direct callback, so whatever handles asking must be subscribed to the
 * default bus.
 */
package app.doubt.answer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.R
import doubtbinding.AskYourDoubtLayoutBinding
import de.greenrobot.event.EventBus
import doubt.moderation.ModerationEvent
import app.prefs.AppPrefs
import app.ui.util.ImageUtils

class AskDoubtViewHolder(private val binding: AskYourDoubtLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager): AskDoubtViewHolder {
            // Passing false for attachToRoot leaves attaching to the RecyclerView, which adds item
            // views itself.
            val binding = DataBindingUtil.inflate<AskYourDoubtLayoutBinding>(
                inflater,
                R.layout.ask_your_doubt_layout,
                viewGroup,
                false
            )
            return AskDoubtViewHolder(binding)
        }
    }

    fun bind() {
        binding.root.setOnClickListener { opnAskNewDoubt(it) }
        ImageUtils.loadImage(binding.profilePicIv.context, binding.profilePicIv, AppPrefs.getProfileImageURL())
    }

    /**
     * The click is not handled here. It posts a ModerationEvent "ask_new_doubt" on the default
     * EventBus for any subscriber.
     */
    private fun opnAskNewDoubt(view: View) {
        EventBus.getDefault().post(ModerationEvent("ask_new_doubt"))
    }
}
