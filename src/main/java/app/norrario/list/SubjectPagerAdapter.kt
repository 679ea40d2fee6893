/*
 * Pages the saved questions of one subject in a view pager, building the fragment for each
 * position through SubjectQuestionsFragmentFactory with the same page objects, data and subject
 * name. The page count comes from the caller and is not derived from data.
 */
package app.norrario.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dornerio.tbapp.base_question.ReattemptTestQuestionPage
import com.dornerio.tbapp.base_question.TestQuestionsPage
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import saved.questions.details.SubjectQuestionsFragmentFactory

class SubjectPagerAdapter(
    fragmentManager: FragmentManager,
    private val pageCount: Int,
    private val testQuestionsPage: TestQuestionsPage,
    private val reattemptTestQuestionPage: ReattemptTestQuestionPage,
    private val data: List<SavedQuestionListData>,
    private val subjectName: String
) :
    FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return pageCount
    }

    /**
     * The pager calls this only when it needs a new fragment for a position, so dropped pages are
     * rebuilt here.
     */
    override fun getItem(position: Int): Fragment {
        return SubjectQuestionsFragmentFactory.create(position, testQuestionsPage, reattemptTestQuestionPage, data, subjectName)
    }
}
