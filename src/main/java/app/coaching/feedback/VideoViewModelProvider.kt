package app.coaching.feedback

import androidx.lifecycle.ViewModelProvider
import app.viewmodelfactory.ViewModelProviderFactory
import course.promoted.viewmodel.DalteViaVideoViewModel

/**
 * The factory creates DalteViaVideoViewModel through VideoViewModelCreator, and a new factory
 * is made per call.
 */
internal object VideoViewModelProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelProviderFactory(
            DalteViaVideoViewModel::class,
            VideoViewModelCreator,
        )
    }
}
