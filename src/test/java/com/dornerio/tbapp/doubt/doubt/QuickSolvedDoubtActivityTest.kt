/*
 * Checks under Robolectric that the quick-solved doubt screen draws a result list pushed into the
 * shared SimilarDoubtSharedViewModel. The expected order is the draft doubt first, then a heading,
 * a similar doubt and a saved question, each with its own view holder type. The test opens the
 * activity with a DoubtBundle, sets the LiveData value from outside, then measures and lays out
 * the RecyclerView by hand so every row gets a bound holder and real coordinates. It then checks
 * the similar doubt card's layout: a column of writer, text and actions, a visible
 * add-to-my-doubts view, hidden extras, and each action's icon followed by its label.
 */
package com.dornerio.tbapp.doubt.doubt

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.doubt.SavedQuestionViewHolder
import app.doubt.SimilarDoubtSharedViewModel
import app.doubt.SimilarDoubtViewHolder2
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.misc.Details
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import com.dornerio.tbapp.network.RequestResult
import doubt.moderation.ModerationViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuickSolvedDoubtActivityTest {

    /**
     * Builds a plain doubt row with the same product id "p1" as the bundle below, zero counts and
     * nothing upvoted or added; callers change counts afterwards through apply, as the d2 row
     * does.
     */
    private fun doubt(id: String, text: String, similar: Boolean) = DoubtItemViewType().apply {
        this.id = id
        type = "doubt"
        entityId = "p1"
        details = Details(text = text)
        user = com.dornerio.tbapp.models.misc.User(name = "Asha")
        isSimilarDoubt = similar
        answersCount = 0
        upVotes = 0
        upvoted = false
        addedToMyDoubt = false
    }

    @Test
    fun theDraftDoubtComesFirstThenItsSimilarDoubtsAndQuestions() {
        // Both singletons are set up before the activity is built, so its creation can already use
        // them.
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), QuickSolvedDoubtActivity::class.java)
            .putExtra("doubt_bundle", DoubtBundle(productId = "p1", doubtId = "d1"))
        val activity = Robolectric.buildActivity(QuickSolvedDoubtActivity::class.java, intent).setup().get()
        // Runs the work posted during setup before the list is fed, so the screen's observers are
        // in place.
        shadowOf(Looper.getMainLooper()).idle()

        val items = arrayListOf<Any>(
            doubt("d1", "My draft doubt", true),
            HeadingItemViewType(com.dornerio.tbapp.resource_module.R.string.top_similar_doubts),
            doubt("d2", "A similar doubt", false).apply { upVotes = 4; answersCount = 2 },
            SavedQuestionListData(qid = "q1", title = "Algebra")
        )
        // With the activity as owner, the provider returns the activity-scoped instance the screen
        // uses, so this value reaches the screen's observer.
        ViewModelProvider(activity).get(SimilarDoubtSharedViewModel::class.java)
            .calteBexResultLiveData.value = RequestResult.Success(items)
        // LiveData delivers on the main looper; idling hands the four items to the adapter.
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.doubt_rv)
        // Robolectric gives the list no real size by itself; an exact 1080 by 20000 pixel measure
        // and layout is tall enough for all four rows to be attached, so
        // findViewHolderForAdapterPosition returns a holder for each.
        val exactly = android.view.View.MeasureSpec.EXACTLY
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(20000, exactly))
        list.layout(0, 0, 1080, 20000)
        // Four items in, four rows out: the adapter neither drops nor adds rows.
        assertEquals(4, list.adapter!!.itemCount)
        // The heading at position 1 is checked only through its text below, not by holder type.
        assertTrue(list.findViewHolderForAdapterPosition(0) is ModerationViewHolder)
        assertTrue(list.findViewHolderForAdapterPosition(2) is SimilarDoubtViewHolder2)
        assertTrue(list.findViewHolderForAdapterPosition(3) is SavedQuestionViewHolder)
        // Collects every text in the four rows; containsAll ignores order and extra texts such as
        // names or counts.
        val texts = (0 until 4).flatMap { p -> textsOf(list.findViewHolderForAdapterPosition(p)!!.itemView) }
        assertTrue(texts.containsAll(listOf("My draft doubt", "Top similar doubts", "A similar doubt", "Algebra")))
        // The similar doubt's card lays its parts out in a column, as wide as the list: the
        // writer, then the doubt's text, then the actions.
        val card = list.findViewHolderForAdapterPosition(2)!!.itemView
        // top gives a view's y in window coordinates (index 1 of getLocationInWindow), so views
        // under different parents inside the card can be compared; bottom adds the height.
        val top = { id: Int -> card.findViewById<android.view.View>(id).let { v -> IntArray(2).also { v.getLocationInWindow(it) }[1] } }
        val bottom = { id: Int -> top(id) + card.findViewById<android.view.View>(id).height }
        // The card fills the full 1080 pixel width given to the list.
        assertEquals(1080, card.width)
        assertTrue(bottom(R.id.user_name_tv) <= top(R.id.doubt_text_tv) && bottom(R.id.doubt_text_tv) <= top(R.id.upvote_cl))
        // Its add to My doubts (shown and tapped on this card) is a picture a finger can find.
        card.findViewById<android.view.View>(R.id.add_to_my_doubts_view).let { assertTrue("${it.width}x${it.height}", it.visibility == android.view.View.VISIBLE && it.width > 0 && it.height > 0) }
        // No other picture there that nothing listens on: the card hides its options, and the doubt
        // list's add to My doubts is not shown beside its own.
        val seen = { id: Int -> generateSequence(card.findViewById<android.view.View>(id)) { it.parent as? android.view.View }.takeWhile { it !== card }.all { it.visibility == android.view.View.VISIBLE } }
        // seen is true only if the view and every ancestor up to the card are VISIBLE, so a view
        // counts as hidden when it or any enclosing group inside the card is hidden.
        assertTrue(!seen(R.id.options_iv) && !seen(R.id.add_to_my_doubt_iv))
        // Each action's icon, then its count or word (bare "4" and "2" before).
        for ((icon, label, word) in listOf(Triple(R.id.upvote_iv, R.id.upvote_count_tv, "4"), Triple(R.id.comment_iv, R.id.answer_count_tv, "2"), Triple(R.id.share_iv, R.id.share_tv, "Share"))) {
            val image = card.findViewById<android.widget.ImageView>(icon)
            val text = card.findViewById<TextView>(label)
            // left and right are relative to each view's parent, so the label-after-icon check
            // compares positions within the parent; the expected word is the failure message,
            // naming the action that failed.
            assertTrue(word, image.drawable != null && image.width > 0 && text.left >= image.right && text.text.toString() == word)
        }
    }

    /**
     * Depth-first walk that collects the text of every TextView, including subclasses such as
     * buttons; other leaf views add nothing.
     */
    private fun textsOf(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
