package zalsatix

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.R
import videolist.SavedVideosAdapter

/** Sets the saved lessons' list (fragment_saved_item_subjects, fragment_saved_lesson_list) on its adapter. */
fun View.setUpSavedLessons(adapter: SavedVideosAdapter) {
    findViewById<RecyclerView>(R.id.item_rv).apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
    }
}

/** Shows a saved lessons' result: the progress bar while it loads, its rows, the empty line or the error. */
fun View.showSavedLessons(adapter: SavedVideosAdapter, result: RequestResult<Any>?) {
    result ?: return
    val rows = ((result as? RequestResult.Success)?.data as? List<*>)?.filterNotNull().orEmpty()
    findViewById<View>(R.id.progress_bar).isVisible = result is RequestResult.Loading
    findViewById<View>(R.id.empty_tv).isVisible = result is RequestResult.Success && rows.isEmpty()
    findViewById<TextView>(R.id.message).apply {
        isVisible = result is RequestResult.Error
        if (result is RequestResult.Error) text = NetworkUtils.getErrorMessage(context, result.error)
    }
    if (result is RequestResult.Success) adapter.submitList(rows)
}
