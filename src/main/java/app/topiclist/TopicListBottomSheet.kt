/*
 * Bottom sheet that lists a chapter's topics. onCreateView inflates a fixed layout, and
 * onViewCreated fills its title from the bundle. It then builds an inline adapter over the
 * bundle's Topic elements, one plain text row per topic. A row tap passes that topic to the
 * constructor's callback.
 */
package app.topiclist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.bundle.TopicBundle
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The topics of a chapter tab under the chapter's title; a tap on a topic hands it to onTopicSelected
 * (the tab scrolls its list to the topic's position).
 */
class TopicListBottomSheet(
    private val topicBundle: TopicBundle,
    private val onTopicSelected: (Topic) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * attachToRoot is false because the fragment attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.topic_list_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.topic_list_title).text = topicBundle.chapterTitle
        // Elements that aren't Topic are dropped, so positions index the filtered list. For
        // example, bundle items [header, t1, t2] give two rows, with t1 at position 0.
        val topics = topicBundle.topics.filterIsInstance<Topic>()
        view.findViewById<RecyclerView>(R.id.topic_list_rv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = topics.size

                // simple_list_item_1's root view is a TextView, which the cast in onBindViewHolder
                // relies on.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(
                        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
                    ) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val topic = topics[position]
                    (holder.itemView as TextView).text = topic.title
                    // The listener is set again on every bind, so a recycled row reports the topic
                    // it now shows. The sheet isn't dismissed here; that is left to the callback.
                    holder.itemView.setOnClickListener { onTopicSelected(topic) }
                }
            }
        }
    }
}
