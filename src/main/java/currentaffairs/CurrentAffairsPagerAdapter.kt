package currentaffairs

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.dornerio.tbapp.android.current_affairs.CurrentAffairsStartBundleWrapper
import com.dornerio.tbapp.ca_module.model.MyDateUtils

/**
 * The current-affairs screen's three tabs: Videos, News and Articles, Quizzes. Each page shows
 * its tab, and the quizzes page the day the screen was opened for.
 */
class CurrentAffairsPagerAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val startBundle: CurrentAffairsStartBundleWrapper
) : PagerAdapter() {

    private val titles = listOf("Videos", "News and Articles", "Quizzes")

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = TextView(container.context)
        page.gravity = Gravity.CENTER
        page.text = if (position == QUIZZES && startBundle.date != null) {
            "${titles[position]}: " + MyDateUtils.getCardDisplayDate(MyDateUtils.javaToServerDate(startBundle.date))
        } else {
            titles[position]
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    companion object {
        private const val QUIZZES = 2
    }
}
