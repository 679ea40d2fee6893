/*
 * Shows one live-class lesson as a name plus a month abbreviation and a two-digit day taken from
 * the lesson's availability start. bind parses availFrom once and formats the result twice with
 * the platform DateFormat. It also logs the raw, formatted and parsed forms under the tag "My".
 * The companion exposes itself as factory, so callers can use the same factory.layoutId and
 * factory.create form as the other holders.
 */
package app.masterclass.ui2

import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.databinding.RowLiveClassesBinding
import com.dornerio.tbapp.libs.formatDate
import com.dornerio.tbapp.libs.parseDate
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

class LiveClassViewHolder2(private var context: Context, private val binding: RowLiveClassesBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Lesson) {
        val date = item.properties.availFrom.parseDate()
        binding.liveClassName.text = item.properties.name
        // "MMM" gives a short month name and "dd" a zero-padded day, so 5 March shows as "Mar" and
        // "05".
        binding.liveClassMonth.text = DateFormat.format("MMM", date)
        binding.liveClassDate.text = DateFormat.format("dd", date)

        // The log line parses availFrom a second time and does not reuse date.
        Log.d(
            "My", "bind: \n" +
                    item.properties.availFrom + "\n" +
                    item.properties.availFrom.formatDate() + "\n" +
                    item.properties.availFrom.parseDate() + "\n" +
                    DateFormat.format("MMM", date)
        )
    }

    companion object {
        /** The companion as the lesson list's adapter names it (factory.layoutId, factory.create). */
        val factory get() = this

        /**
         * The getter is renamed so Java does not see a second getLayoutId() alongside the function
         * below.
         */
        @get:JvmName("layoutIdValue")
        val layoutId: Int get() = getLayoutId()

        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.row_live_classes
        }

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): LiveClassViewHolder2 {
            val binding =
                DataBindingUtil.inflate<RowLiveClassesBinding>(inflater, getLayoutId(), parent, false)
            return LiveClassViewHolder2(context, binding)
        }
    }
}
