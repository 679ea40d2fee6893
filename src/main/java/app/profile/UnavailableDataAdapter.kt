/*
 * Shows one card per missing profile field and picks the card layout from the field's key string.
 * The keys "mobile", "pincode", "dob" and "email" get the edit-text card built by
 * ProfileCardViewHolder2, and any other key gets the button card built by ProfileCardViewHolder
 * with the lifecycle. Both holder types receive the whole backing list along with their own key.
 */
package app.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.profile2.ProfileCardViewHolder
import app.profile2.ProfileCardViewHolder2
import com.dornerio.tbapp.R

class UnavailableDataAdapter(
    private val lifecycle: Lifecycle,
    private val unavailableDataList: MutableList<String>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = unavailableDataList.size

    /**
     * The layout resource ID serves as the view type, so onCreateViewHolder can map it straight
     * back. For example, "email" yields profile_card_with_edit_text and "gender" yields
     * profile_card_with_buttons.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (unavailableDataList[position]) {
            "mobile", "pincode", "dob", "email" -> {
                R.layout.profile_card_with_edit_text
            }
            else -> {
                R.layout.profile_card_with_buttons
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val s = unavailableDataList[position]
        when (holder) {
            is ProfileCardViewHolder -> {
                holder.bindItem(s, unavailableDataList)
            }
            is ProfileCardViewHolder2 -> {
                holder.bind(s, unavailableDataList as MutableList<String?>)
            }
        }
    }

    /**
     * The second parameter carries the view type from getItemViewType. Any value other than the
     * two layout IDs gives null, and the trailing !! then throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder = LayoutInflater.from(parent.context)
        .let {
            (
                when (position) {
                    R.layout.profile_card_with_buttons -> {
                        ProfileCardViewHolder.create(it, parent, lifecycle)
                    }
                    R.layout.profile_card_with_edit_text -> {
                        ProfileCardViewHolder2.inflate(it, parent)
                    }
                    else -> null
                }
                )
        }!!
}
