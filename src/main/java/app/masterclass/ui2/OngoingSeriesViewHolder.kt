/*
 * Binds a card for an ongoing masterclass series and opens its details screen on tap. create
 * inflates the row layout without attaching it and wraps it in a holder. bind loads the series
 * image and installs a click listener. For ZalteTia cards the listener first tracks a goal click,
 * and in every case it then starts SeriesDetailsTabActivity with the series id, the title and the
 * caller's source and section labels.
 */
package app.masterclass.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.GoalClickAttributes
import app.analytics.events.ui.GoalClickEvent
import app.goals.GoalTitleHelper as GoalUtils
import app.prefs.AppPrefs
import app.ui.ext.loadImage
import app.ui.util.ImageUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.databinding.ItemOngoingSeriesBinding
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries

class OngoingSeriesViewHolder(private var context: Context,
                              private val binding:ItemOngoingSeriesBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * Creates instances of this viewholder
     */
    companion object factory {
        private val LAYOUT_RES = R.layout.item_ongoing_series

        fun create(context:Context,inflater: LayoutInflater, parent:ViewGroup):OngoingSeriesViewHolder{
            val binding:ItemOngoingSeriesBinding = DataBindingUtil.inflate(inflater,
                layoutRes, parent,false)
            return OngoingSeriesViewHolder(context = context,binding = binding)
        }

        /**
         * Without this rename the property getter would compile to getLayoutRes() on the JVM and
         * clash with the explicit function below; both still return the same id.
         */
        @get:JvmName("layoutResValue")
        val layoutRes get() = LAYOUT_RES

        /** The course list adapter's (app.adapter3) form of layoutRes. */
        fun getLayoutRes(): Int = LAYOUT_RES
    }

    /**
     * The defaults give a plain card: no goal tracking, and a null source and section passed to
     * the details screen.
     */
    fun bind(item: MasterclassSeries, isZalteTia:Boolean = false,sourceTitle: String? = null,sourceSubtitle: String? = null){
        item.let {
            val seriesImage = item.marketingDetails.seriesImage
            if(!seriesImage.isNullOrBlank()){
                val imageUrl = ImageUtils.formatUrl(seriesImage)
                binding.ivSeries.loadImage(imageUrl)
            }
            else{
                // Resource 0 clears the image, so a recycled holder does not keep the previous
                // series' picture when this one has no image.
                binding.ivSeries.setImageResource(0)
            }
        }
        binding.root.setOnClickListener {
            // The goal click is tracked only for ZalteTia cards, and before navigation. The
            // goal id is read from prefs at click time, not at bind time.
            if(isZalteTia){
                val attributes = GoalClickAttributes()
                attributes.goalId = AppPrefs.getSelectedGoalId()
                attributes.component = "ZalteTiaOnGoingCaltaZa"
                attributes.screen = Analytics.getCurrentScreenName()
                // The selected goal id is read a second time here to look up its title.
                attributes.goalName = GoalUtils.getGoalTitle(AppPrefs.getSelectedGoalId())
                Analytics.track(GoalClickEvent(attributes), binding.root.context)
            }
            SeriesDetailsTabActivity.start(
                    context, item._id,
                    title = item.properties.title,
                    isZalteTia = isZalteTia,
                    source = sourceTitle,
                    section = sourceSubtitle,
            )
        }
    }
}
