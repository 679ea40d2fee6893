/*
 * Builds its view in code: a list and a hidden message stacked in a FrameLayout. Once the view
 * exists, it takes the activity-scoped VideoListViewModel, observes its video data and requests a
 * fetch. Each answer either rebuilds the list's adapter or shows the error text. The fragment
 * serves as its adapter's FilterListener, and passes a chosen video on by writing into the same
 * shared view model.
 */
package videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.CategoryVideoListAdapter
import com.dornerio.tbapp.models.misc.Videos
import filter.FilterListener
import videos.viewmodel.VideoListViewModel
import videos.viewmodel.VideoListViewModelFactory

/**
 * The video list's page when no category is asked for: every category's videos, a section each
 * under the category's name. A tap on a video hands it to the screen's shared view model, as the
 * category page does; a failed load says so in place of the list.
 */
class AllVideosFragment : Fragment(), FilterListener {

    private lateinit var videoViewModel: VideoListViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var message: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        message = TextView(context).apply { visibility = View.GONE }
        return android.widget.FrameLayout(context).apply {
            addView(recyclerView)
            addView(message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the view model to the activity lets the fragments of one screen share a single
        // instance and its LiveData.
        videoViewModel = ViewModelProvider(requireActivity(), VideoListViewModelFactory())[VideoListViewModel::class.java]
        // Observing with the view's lifecycle stops updates when the view is destroyed, and a
        // re-created view registers again.
        videoViewModel.videosLiveData.observe(viewLifecycleOwner) { onVideosReceived(it) }
        videoViewModel.fetchVideos()
    }

    private fun onVideosReceived(response: Any?) {
        if (response is Videos && response.success) {
            val data = response.data
            // Category ids are sorted in their natural order to give the sections a stable order.
            // An id with no matching category gets an empty title.
            val ids = data.videos.keys.sorted()
            val categories = ids.map { data.categories[it]?.name.orEmpty() }
            // Titles and video lists come from the same sorted ids, so index i of each belongs to
            // the same category. An id with no videos gives an empty section.
            recyclerView.adapter = CategoryVideoListAdapter(requireContext(), categories, ids.map { data.videos[it].orEmpty() }, response.curTime, this)
            message.visibility = View.GONE
        } else if (response != null) {
            message.text = getString(com.dornerio.tbapp.resource_module.R.string.something_went_wrong)
            message.visibility = View.VISIBLE
        }
    }

    override fun onCategorySelected(categoryId: String) {
    }

    override fun onVideoSelected(entityId: String, videoId: String, index: Int, videoCategory: CharSequence) {
        // Only the entity id is passed on here; the video id, index and category name go unused.
        videoViewModel.titleLiveData.value = entityId
        videoViewModel.loadingLiveData.value = true
    }

    override fun onFilterSelected(filterIndex: Int) {
    }
}
