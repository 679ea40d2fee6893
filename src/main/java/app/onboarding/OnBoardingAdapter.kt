/*
 * Adapts the onboarding list for the pager, creating an OnBoardingViewHolder for each OnBoarding
 * item. The layout resource id doubles as the view type, so getItemViewType and onCreateViewHolder
 * must agree on it. Any other item gets type 0, for which onCreateViewHolder returns null and the
 * !! throws.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding

class OnBoardingAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(AlwaysSameDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when (item) {
            is OnBoarding -> OnBoardingViewHolder.layoutResId
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is OnBoardingViewHolder -> holder.bind(item as OnBoarding)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            OnBoardingViewHolder.layoutResId -> OnBoardingViewHolder.create(inflater, parent)
            else -> null
        }!!
    }
}
