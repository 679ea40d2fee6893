/*
 * Resolves the DashboardSharedViewModel scoped to the activity that hosts a blog screen's
 * fragment. Two aliases delegate to the same lookup, so every caller gets one shared instance per
 * activity.
 */
package app.dashboard3

import androidx.lifecycle.ViewModelProviders
import blog.BlogScreenListener
import app.shared.DashboardSharedViewModel
import androidx.lifecycle.viewmodel.ViewModelInitializer

class DashboardViewModelProvider {

    companion object{

        /**
         * A null listener throws an Exception with the message "Invalid Activity". requireActivity
         * also throws if the fragment is not attached to an activity.
         */
        fun getSharedViewModel(blogScreenListener: BlogScreenListener?): DashboardSharedViewModel {
            blogScreenListener?.let {
                return ViewModelProviders.of(it.getFragment().requireActivity()).get(DashboardSharedViewModel::class.java)
            } ?: run {
                throw Exception("Invalid Activity")
            }
        }

        /** The profile cards' name for getSharedViewModel. */
        fun getInstance(blogScreenListener: BlogScreenListener?): DashboardSharedViewModel =
            getSharedViewModel(blogScreenListener)

        /** The location sheet's name for getSharedViewModel. */
        fun provideSharedViewModel(blogScreenListener: BlogScreenListener?): DashboardSharedViewModel =
            getSharedViewModel(blogScreenListener)

    }
}
