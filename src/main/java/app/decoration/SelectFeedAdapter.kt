/*
 * Feeds a RecyclerView with a mixed list of feature groups, feature headings, courses, live-class
 * items and start-learning titles, using one row type per model class. getItemViewType maps each
 * item's class to the layout resource of its view holder. onCreateViewHolder uses that layout id
 * as the view type to build the holder, and onBindViewHolder casts the item back to its model
 * class. The three methods must stay in step: a model class added to one needs matching branches
 * in the other two.
 */
package app.decoration

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.velvira.adapter.AlwaysDifferentDiffCallback
import app.select.holders.InteractiveLiveClassesViewHolder
import app.select.holders.StartLearningViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.UniqueFeatureHeadingViewHolder
import app.select.holders.UniqueFeatureParentViewHolder
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.models.viewType.InteractiveLiveClasses
import com.dornerio.tbapp.models.viewType.StartLearningTitleView
import com.dornerio.tbapp.models.viewType.TbSelectUniqueFeatureHeading

/**
 * The fragment manager goes to the feature-group and course holders, and sourceScreen goes only to
 * the course holders.
 */
class SelectFeedAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val sourceScreen : String
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(AlwaysDifferentDiffCallback()) {
    /**
     * Made public so code holding the adapter can read the item at a position of the current list.
     */
    public override fun getItem(position: Int): Any {
        val item = super.getItem(position)
        return item
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val obj = getItem(position)

        // Layout resource ids double as view types, so row types stay distinct only while the
        // holders use different layouts. An item of any other class yields 0.
        return when {
            obj is TBSelectUniqueFeaturesData -> (UniqueFeatureParentViewHolder.factory.layoutRes)
            obj is Course -> (SuggestedCourseViewHolder.factory.layoutId)
            obj is InteractiveLiveClasses -> (InteractiveLiveClassesViewHolder.factory.layoutRes)
            obj is TbSelectUniqueFeatureHeading -> (UniqueFeatureHeadingViewHolder.factory.layoutRes)
            obj is StartLearningTitleView -> (StartLearningViewHolder.factory.layoutRes)
            else -> 0
        }
    }

    /**
     * The casts rely on getItemViewType having picked this holder for the item's class; pairing a
     * holder with another model would throw ClassCastException. Holders of other classes are left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val obj = getItem(position)
        when {
            holder is UniqueFeatureParentViewHolder -> {
                holder.bindFeatures((obj as TBSelectUniqueFeaturesData))
            }

            holder is UniqueFeatureHeadingViewHolder -> {
                holder.bind((obj))
            }

            holder is SuggestedCourseViewHolder -> {
                holder.bind((obj as Course))
            }

            holder is InteractiveLiveClassesViewHolder -> {
                holder.bind((obj as InteractiveLiveClasses))
            }

            holder is StartLearningViewHolder -> {
                holder.bind((obj as StartLearningTitleView))
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var obj: RecyclerView.ViewHolder? = null

        // Any viewType without a branch, including the 0 returned for unknown items, leaves obj
        // null, and the !! then throws.
        when (viewType) {
            UniqueFeatureParentViewHolder.factory.layoutRes -> obj = UniqueFeatureParentViewHolder.factory.create(inflater, parent, fragmentManager)
            UniqueFeatureHeadingViewHolder.factory.layoutRes -> obj = UniqueFeatureHeadingViewHolder.factory.create(inflater,parent)
            SuggestedCourseViewHolder.factory.layoutId -> obj = SuggestedCourseViewHolder.factory.inflate(inflater, parent, fragmentManager, sourceScreen)
            InteractiveLiveClassesViewHolder.factory.layoutRes -> obj = InteractiveLiveClassesViewHolder.factory.create(inflater, parent)
            StartLearningViewHolder.factory.layoutRes -> obj = StartLearningViewHolder.factory.create(inflater,parent)

        }
        return obj!!
    }

}
