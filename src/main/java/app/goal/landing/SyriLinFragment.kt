/*
 * Holds what the goal landing page's pieces call on it: the goal id and title read from the
 * arguments in onCreate, a binding made in onCreateView that exposes the campaign banner, the
 * activity's landing view model, and helpers that send campaign analytics and download a brochure.
 * onCreate must run before downloadFile so the download carries the goal. onCreateView must run
 * before any use of binding.
 */
package app.goal.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.GameComponentClickedEventAttributes
import app.ui.util.DownloadPermissions as DownloadHelper
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.tb_super.R
import events.GoalEventC

/** The goal landing page's views that its pieces use: the campaign banner. */
class GoalLandingBinding(val root: View) {
    /**
     * The layout must hold a view with this id. A null from findViewById fails here, when the
     * binding is made.
     */
    val campaignBanner: ComposeView = root.findViewById(R.id.campaign_banner)
}

/**
 * The goal landing page as its pieces (campaign banner, coupon card, download permission helper)
 * use it: the goal ("goal_id", "goal_title" arguments), the activity's landing view model, the
 * campaign analytics and the brochure download.
 */
class SyriLinFragment : BaseFragment() {

    var goalId = ""
    var goalTitle = ""
    lateinit var binding: GoalLandingBinding
    /**
     * Looked up from the activity on first use, so every fragment of that activity shares one
     * instance. The first use must come after attach, since requireActivity throws before it.
     */
    val viewModel: ObreDexLandingSharedViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ObreDexLandingSharedViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or keys leave both fields as "", which downloadFile then passes on.
        goalId = arguments?.getString("goal_id") ?: ""
        goalTitle = arguments?.getString("goal_title") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, because the fragment manager adds the returned root to
        // container itself.
        binding = GoalLandingBinding(inflater.inflate(R.layout.fragment_goal_landing, container, false))
        return binding.root
    }

    fun sendGoalAnalytics(goalId: String, campaignId: String, campaignType: String, action: String, isRewardWon: Boolean) {
        // Wraps the campaign tap in the game component event with a fixed version tag. The
        // fragment's context goes with it, and that context is null while the fragment is
        // detached.
        Analytics.trackEvent(
            GoalEventC(GameComponentClickedEventAttributes(goalId, campaignId, campaignType, "V3", action, isRewardWon)),
            context
        )
    }

    fun downloadFile(url: String, name: String) {
        // Saves into the helper's download folder and tags the file with the goal read in
        // onCreate.
        DownloadHelper.downloadFile(url, name, requireContext(), DownloadHelper.getDownloadFolder(), goalId, goalTitle)
    }

    /**
     * The two outcomes of a refused permission, a plain refusal or one with never ask again, each
     * shown by the helper with the attached context.
     */
    fun downloadFileDenied() {
        DownloadHelper.showPermissionDenied(requireContext())
    }

    fun downloadFileNeverAskAgain() {
        DownloadHelper.showPermissionNeverAskAgain(requireContext())
    }
}
