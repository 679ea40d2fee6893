/*
 * Shows onboarding pages of three kinds, each mapped to its own holder by a view type taken from
 * that holder's layout id. getItemViewType picks the type from the item's class, and
 * onCreateViewHolder builds the matching holder, giving only the enroll holder the
 * OnBoardingViewModel. onBindViewHolder then casts the item back to the type its holder expects.
 * OnBoardingDiffCallback treats every pair as equal, so changes inside pages are not dispatched.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.select.holders.OnBoardingEnrollViewHolder
import app.select.holders.OnBoardingHighlightViewHolder
import app.select.holders.OnBoardingViewHolder

import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingEnrollView
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingHighLight

import select.viewmodels.OnBoardingViewModel

class OnBoardingAdapter(
    private val viewModel: OnBoardingViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(OnBoardingDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null

        when (viewType) {
            OnBoardingViewHolder.factory.layoutId -> {
                viewHolder = OnBoardingViewHolder.factory.inflate(
                    inflater,
                    parent
                )
            }

            OnBoardingEnrollViewHolder.factory.layoutId -> {
                viewHolder = OnBoardingEnrollViewHolder.factory.inflate(
                    inflater,
                    parent,
                    viewModel
                )
            }

            OnBoardingHighlightViewHolder.getLayoutRes() -> {
                viewHolder = OnBoardingHighlightViewHolder.create(inflater, parent)
            }
        }
        // A viewType that matches none of the branches leaves viewHolder null, and !! then throws
        // NullPointerException. getItemViewType returns 0 for unknown items.
        return viewHolder!!
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching is branch wins, so an item that is both an OnBoardingEnrollView and
        // an OnBoarding gets the enroll layout.
        return when (val item = getItem(position)) {
            is OnBoardingEnrollView -> OnBoardingEnrollViewHolder.factory.layoutId
            is OnBoarding -> OnBoardingViewHolder.factory.layoutId
            is OnBoardingHighLight -> OnBoardingHighlightViewHolder.getLayoutRes()
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is OnBoardingViewHolder -> {
                holder.bind(item as OnBoarding)
            }

            is OnBoardingEnrollViewHolder -> {
                holder.bind(item as OnBoardingEnrollView)
            }

            is OnBoardingHighlightViewHolder -> {
                holder.bind(item as OnBoardingHighLight)
            }
        }
    }
}
