/*
 * Builds VideoPlayerViewModel with fresh repositories and the application held by
 * VideoModuleState, whatever class is requested.
 */
package app.videoplayer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CourseModuleRepository
import com.dornerio.tbapp.repo.repositories.VideoPlayerRepository
import video.player.VideoModuleState

class VideoPlayerViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {


        val repository = VideoPlayerRepository()
        val lessonRepository = CourseModuleRepository()
        // The unchecked cast only works when modelClass is VideoPlayerViewModel; any other request
        // fails with a ClassCastException where the caller uses the result.
        return VideoPlayerViewModel(repository,lessonRepository, VideoModuleState.application) as T

    }
}
