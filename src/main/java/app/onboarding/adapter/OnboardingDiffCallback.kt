package app.onboarding.adapter

import androidx.recyclerview.widget.DiffUtil

// Never reports matches, so every submitted list is treated as entirely new.
class OnboardingDiffCallback: DiffUtil.ItemCallback<Any>() {
    /**
     * With false here, DiffUtil never calls areContentsTheSame for any pair.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
