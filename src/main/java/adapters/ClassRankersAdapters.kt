/*
 * One view holder and one diff callback serve two leaderboard adapters, which differ in where
 * ranks start and which columns show. Each adapter passes a rank computed from its own list
 * position: the top-three list starts at 1 and the other list at 4. The ranks line up only if the
 * second list holds the rankers after the first three. Missing values bind as defaults, and the
 * picture is cleared when a ranker has none.
 */
package adapters

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.loadImage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import utils.TimeUtil

/** Rankers are the same row when their student (sid) is. */
class RankerDiffCallback : DiffUtil.ItemCallback<Ranker>() {
    override fun areItemsTheSame(oldItem: Ranker, newItem: Ranker) = oldItem.sid == newItem.sid
    override fun areContentsTheSame(oldItem: Ranker, newItem: Ranker) = oldItem == newItem
}

/** One leaderboard row: rank, picture, name, correct answers and average time per question. */
class RankerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val rank: TextView = view.findViewById(R.id.tv_rank)
    private val image: ImageView = view.findViewById(R.id.iv_ranker)
    private val name: TextView = view.findViewById(R.id.tv_name)
    private val correctCount: TextView = view.findViewById(R.id.tv_correct_count)
    private val avgTime: TextView = view.findViewById(R.id.tv_avg_time)

    /**
     * position is the rank shown, not the adapter position; each caller adds its own offset before
     * calling.
     */
    fun bind(ranker: Ranker, position: Int, showCorrectCount: Boolean = true, showAvgTime: Boolean = true) {
        rank.text = position.toString()
        name.text = ranker.name ?: ""
        correctCount.visibility = if (showCorrectCount) View.VISIBLE else View.GONE
        // A missing correct count shows as "0 Qs Correct". This text is set even when the view is
        // hidden.
        correctCount.text = "${ranker.cc ?: 0} Qs Correct"
        val time = ranker.tt
        // The average time shows only when its column is on and tt is present.
        // TimeUtil.convertToSeconds turns tt into the seconds shown.
        avgTime.visibility = if (showAvgTime && time != null) View.VISIBLE else View.GONE
        if (time != null) avgTime.text = "${TimeUtil.convertToSeconds(time)} Sec/Q"
        val imageUrl = ranker.image
        if (imageUrl != null) {
            image.loadImage(url = imageUrl, requestOptions = RequestOptions().circleCrop())
        } else {
            // With no URL, any pending Glide load is cleared and the drawable removed, so a
            // recycled holder neither shows the previous ranker's picture nor has it arrive later.
            Glide.with(image).clear(image)
            image.setImageDrawable(null)
        }
    }

    companion object {
        fun create(parent: ViewGroup) = RankerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_class_ranker, parent, false)
        )
    }
}

/**
 * The top three of a class leaderboard, one column each. In landscape the rows leave out the
 * average time to stay narrow.
 */
class TopThreeRankersLeaderBoardAdapter(
    private val application: Application,
    private val showCorrectCount: Boolean,
    private val isLandscape: Boolean
) : ListAdapter<Ranker, RankerViewHolder>(RankerDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RankerViewHolder.create(parent)

    override fun onBindViewHolder(holder: RankerViewHolder, position: Int) {
        // position + 1 gives ranks 1 to 3, and the average time column is turned off in landscape.
        holder.bind(getItem(position), position + 1, showCorrectCount, !isLandscape)
    }
}

/** The rankers below the top three; their ranks go on from 4. */
class ClassTopRankersAdapter : ListAdapter<Ranker, RankerViewHolder>(RankerDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RankerViewHolder.create(parent)

    override fun onBindViewHolder(holder: RankerViewHolder, position: Int) {
        // Ranks continue after the top three, so position 0 shows rank 4. Both columns keep their
        // default and are shown.
        holder.bind(getItem(position), position + 4)
    }
}
