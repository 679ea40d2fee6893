/*
 * Builds a VideoListViewModel with a new VideoRepository when a ViewModelProvider asks for that
 * class or a supertype of it, and throws IllegalArgumentException for any other class.
 */
package videos.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.VideoRepository

class VideoListViewModelFactory :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(VideoListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return VideoListViewModel(videosRepo = VideoRepository()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
