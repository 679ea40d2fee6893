/*
 * Supplies ZentaNoFragment pages to a ViewPager. The page count comes from the constructor rather
 * than from the data, and each page shares the same callbacks and data object.
 */
package app.zentano

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dornerio.tbapp.base_question.ReattemptTestQuestionPage
import com.dornerio.tbapp.base_question.TestQuestionsPage
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoData

class ZentaNoPagerAdapter(
    fragmentManager: FragmentManager,
    private val pageCount: Int,
    private val testQuestionsPage: TestQuestionsPage,
    private val reattemptTestQuestionPage: ReattemptTestQuestionPage,
    private val data: ZentaNoData
) : FragmentPagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return pageCount
    }

    /**
     * FragmentPagerAdapter calls this only when its manager holds no fragment for position i, so
     * each page is normally built once.
     */
    override fun getItem(i: Int): Fragment {
        return ZentaNoFragment.create(
            i,
            testQuestionsPage,
            reattemptTestQuestionPage,
            data
        )
    }
}
