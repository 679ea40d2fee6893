/*
 * Builds a header or footer row for a paged list that follows the Paging load state: a spinner
 * while loading, a retry text on error, and nothing when idle. Paging calls onCreateViewHolder and
 * onBindViewHolder with the current LoadState. The constructor's retry callback goes to each
 * holder, which wires it to the text.
 */
package app.pyp.loadstate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.util.CommonUtils

import databinding.ItemLoadStateBinding

class RetryLoadStateAdapter(
    private val retry: () -> Unit
) : LoadStateAdapter<RetryLoadStateAdapter.LoadStateViewHolder>() {
    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding = ItemLoadStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadStateViewHolder(binding, retry)
    }

    inner class LoadStateViewHolder(
        private val binding: ItemLoadStateBinding,
        private val retry: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(loadState: LoadState) {
            when (loadState) {
                is LoadState.NotLoading -> {
                    // Both views are hidden here, so the row stays in place but shows nothing.
                    binding.tvText.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                }
                // Loading is a single object, so it is matched by equality instead of an is check.
                LoadState.Loading -> {
                    binding.tvText.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
                is LoadState.Error -> {
                    // The retry text is not shown for a NullPointerException
                    CommonUtils.setVisible(binding.tvText, loadState.error !is NullPointerException)
                    binding.progressBar.visibility = View.GONE
                }
            }
            // The listener is set on every bind, but a GONE view gets no taps, so retry only fires
            // from the error state.
            binding.tvText.setOnClickListener { retry.invoke() }
        }
    }
}
