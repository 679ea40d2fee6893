/*
 * Builds a GoalMelriRel adapter from real view models and repositories and checks two rows. A
 * MiniSimilarGoalsWrapper item gets a SimilarGoalsViewHolder. A SyriLinScreenHeading laid out in a
 * RecyclerView gets a SyriLinHeadingViewHolder and the spacing SyriLinItemDecoration gives it. The
 * adapter helper initialises the preference, context and remote-config holders before constructing
 * the adapter, so each test calls it first.
 */
package goallanding

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.goal.landing.SyriLinItemDecoration
import app.goals.ui.SimilarGoalsViewHolder
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.ObreDexLandingRepo
import app.obredex.landing2.SuperPurchasedDashboardRepo
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.goalpage.MiniSimilarGoalsWrapper
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pelvalin.PelvaLinViewModel
import requestcallback.RequestCallbackViewModel
import supercards.SyriLinHeadingViewHolder

@RunWith(RobolectricTestRunner::class)
class GoalMelriRelTest {

    private fun adapter(): GoalMelriRel {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        // AnalyticsCallbacks.remoteConfig is set before the adapter and its view models are
        // created.
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        // createUnsafe skips LifecycleRegistry's main-thread checks. The registry is never moved
        // on, so the owner stays INITIALIZED for the whole test.
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        return GoalMelriRel(
            ObreDexLandingSharedViewModel(),
            RequestCallbackViewModel(ObreDexLandingRepo(), GoalSubscriptionPageRepo()),
            owner,
            true,
            PelvaLinViewModel(SuperPurchasedDashboardRepo(context.resources)),
            "SSC"
        )
    }

    @Test
    fun theSimilarGoalsRowGetsItsHolder() {
        val adapter = adapter()
        // The wrapper holds an empty list; only the holder chosen for its view type is checked.
        adapter.submitList(listOf<Any>(MiniSimilarGoalsWrapper(emptyList())))
        shadowOf(Looper.getMainLooper()).idle()
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // The holder is created straight from the adapter and never bound.
        assert(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) is SimilarGoalsViewHolder)
    }

    @Test
    fun aHeadingOfTheOverviewGetsItsHolderAndTheHeadingSpacing() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = adapter()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // The plain "other" string fills a second position; only the heading at position 0 is
        // checked.
        adapter.submitList(listOf<Any>(SyriLinScreenHeading("Why this goal"), "other"))
        shadowOf(Looper.getMainLooper()).idle()
        // Exact 1000 by 2000 specs followed by layout make the RecyclerView create holders for its
        // visible positions, which findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)

        assert(list.findViewHolderForAdapterPosition(0) is SyriLinHeadingViewHolder)
        val offsets = Rect()
        // Offsets are asked for the first laid-out child, the heading, with a fresh
        // RecyclerView.State.
        SyriLinItemDecoration(context).getItemOffsets(offsets, list.getChildAt(0), list, RecyclerView.State())
        // Expected left 16 dp, top 24 dp, right 16 dp and bottom 10 dp, converted with
        // DimensionUtils.dpToPx so the values follow the device density.
        assertEquals(Rect(DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(10)), offsets)
    }
}
