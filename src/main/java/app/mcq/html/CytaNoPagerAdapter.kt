/*
 * Builds the question fragments for a pager. Each page gets a CytaNoQuestionBundle made from its
 * position, the mode flag, and the optional newBundle's parentType and category. It also gets the
 * entity name and id and the section and question indices.
 */
package app.mcq.html

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.cytano.question.CytaNoQuestionFragment
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.questions.CytaNoQuestionBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle

class CytaNoPagerAdapter(
    fragmentManager: FragmentManager,
    private val pageCount: Int,
    private val isQuestionMode: Boolean,
    val entityName: String,
    val entityId: String,
    private val newBundle: CytaNoNewBundle?,
    private var questionIndex: Int,
    private var sectionIndex: Int,
) : FragmentPagerAdapter(fragmentManager) {
    override fun getCount() = pageCount
    override fun getItem(index: Int): Fragment {
        val bundle = CytaNoQuestionBundle(
            position = index,
            showReport = isQuestionMode,
            parentType = newBundle?.parentType,
            category = newBundle?.category
        )
        // questionIndex is passed and then incremented, so the value a fragment gets follows the
        // order of getItem calls rather than index.
        return CytaNoQuestionFragment
            .newInstance(bundle, entityName, entityId, sectionIndex, questionIndex++)
    }
}
