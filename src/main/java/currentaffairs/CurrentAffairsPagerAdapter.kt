package currentaffairs

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.quizzes.QuizzesFragment
import blog3.BlogCommonPresenter
import bloghome.BlogListFragment
import com.dornerio.tbapp.android.current_affairs.CurrentAffairsStartBundleWrapper
import com.dornerio.tbapp.repo.repositories.SearchRepository
import videos.AllVideosFragment

/**
 * The current-affairs screen's three tabs: Videos (the video list's page of every category),
 * News and Articles (the blog's latest posts, as the blog's home lists them) and Quizzes (the
 * quizzes list in its current-affairs mode).
 */
class CurrentAffairsPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val startBundle: CurrentAffairsStartBundleWrapper
) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = listOf("Videos", "News and Articles", "Quizzes")

    init {
        // A turned screen's pages come back through the fragment manager, not getItem: the News page gets its presenter here.
        fragmentManager.fragments.filterIsInstance<BlogListFragment>().forEach { BlogCommonPresenter(context, SearchRepository(), it) }
    }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItem(position: Int): Fragment = when (position) {
        VIDEOS -> AllVideosFragment()
        NEWS -> BlogListFragment().also { BlogCommonPresenter(context, SearchRepository(), it) }
        else -> QuizzesFragment.newInstance(Bundle().apply { putBoolean("isCurrentAffairs", true) })
    }

    companion object {
        private const val VIDEOS = 0
        private const val NEWS = 1
    }
}
