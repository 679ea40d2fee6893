/*
 * Supplies a question screen with animator listeners that act on a view when its animation ends.
 * One listener hides the view, one resets the card, answer and text areas, and one reveals the
 * result area and shows the next question. Each listener is built with the view, and where needed
 * the fragment, so it calls back into the fragment's binding and methods. A private companion
 * factory creates RenriTecViewModel from the polling module's application and a new
 * PrinoVexRepository.
 */
package app.prinovex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.renritec.LiveQuestionPollingModule
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.repo.repositories.PrinoVexRepository

class PrinoVexQuestionFragment : PrinoVexQuestionScreen() {
    companion object {
        /**
         * Builds a fresh PrinoVexRepository on each call, so view models made here share no
         * repository instance.
         */
        private fun PrinoVexViewModelFactory(): RenriTecViewModel {
            return RenriTecViewModel(LiveQuestionPollingModule.application, PrinoVexRepository())
        }
    }

    class HideOnAnimationEnd(private val v: View) : AnimatorListenerAdapter() {
         override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // INVISIBLE keeps the view's layout space, unlike the GONE used by the reset listener.
            v.visibility = View.INVISIBLE
        }
    }

    class ResetViewsListener(private val v: View, private val f: PrinoVexQuestionFragment) : AnimatorListenerAdapter() {
         override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            v.visibility = View.GONE
            // Alpha is zeroed so the view starts fully transparent the next time it is shown.
            v.alpha = 0f
            f.binding.cardsContainer?.visibility = View.GONE
            f.binding.answerContainer?.visibility = View.GONE
            f.onCardsReset()
            f.enableCards()
            f.binding.titleText?.text = null
            f.binding.descriptionText?.text = null
            // The reset runs in order: hide containers, reset and re-enable cards, clear texts,
            // request a reset, then mark live inactive.
            f.onResetRequested()
            f.setLiveActiveStatic(false)
        }
    }

    class ShowQuestionListener(private val v: View, private val f: PrinoVexQuestionFragment, private val que: Que?) : AnimatorListenerAdapter() {
         override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            v.visibility = View.VISIBLE
            f.binding.resultContainer?.visibility = View.VISIBLE
            f.onResetRequested()
            f.courseVideoSharedViewModel.showNextEvent()
            // The question info is shown only when a question was passed in.
            que?.let { f.showQuestionInfo(it) }
        }
    }
}
