package galteno

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.R
import com.dornerio.tbapp.customviews.CytaNoQuestionsTabsRecyclerView
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import practice.QuestionStatusStyler

class CytaNoFragment {



    /**
     * Styles the clicked tab to match the status of the question at that position.
     */
    class CytaNoTabClickListener(private val responses : CytaNoResponses?, private val fragment : CytaNoFragment) :
        CytaNoQuestionsTabsRecyclerView.OnTabClickListener {
        override fun onTabClicked(view: View, position: Int): Boolean {
            var textTabs : TextView
            textTabs = view.findViewById(R.id.textTabs)
            var cpq : CytaNoQuestion?
            if(responses?.filterCount!! >0)
                cpq =fragment.getFilteredQuestionAt(position)
            else
                cpq = fragment.getQuestionAtIndex(position)

            // If no question exists at that position, the tab stays unstyled.
            cpq?.let{

                QuestionStatusStyler.applyQuestionStatus(fragment.requireContext(), textTabs, cpq, fragment.getLanguageCode(), fragment.getQuestionUtil())
            }

            // Always returns true, including when no question was found.
            return true
        }

        override fun getTabLayoutId(): Int {
            return R.layout.tabs_custom_layout
        }

    }

    private object ActionBarBackNavigation : (AppCompatActivity) -> Unit {
        override fun invoke(activity: AppCompatActivity) {
            activity.onBackPressed()
        }
    }
    private object ActionBarBackNavigationAlt : (AppCompatActivity) -> Unit{
        override fun invoke(activity: AppCompatActivity) {
            activity.onBackPressed()
        }
    }

}
