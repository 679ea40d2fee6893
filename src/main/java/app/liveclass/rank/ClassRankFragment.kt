/*
 * Shows a class leaderboard: the top three rankers in a grid, the others in a vertical list, and
 * the current user's own row when they are not among the top rankers. newInstance packs the ids
 * into arguments, onCreate unpacks them, and onViewCreated builds the lists, gets the activity's
 * shared model, registers observers and then asks for the summary. Each emission of
 * leaderBoardTrigger starts a leaderboard fetch with the four ids. Its result comes back through
 * leaderBoardResult and is drawn by bindLeaderBoard, or by showEmptyState when there are no
 * top-three rankers.
 */
package app.liveclass.rank

import adapters.ClassTopRankersAdapter
import adapters.TopThreeRankersLeaderBoardAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emi.PrinoVexViewModel
import app.renritec.LiveQuestionPollingModule
import app.prefs.AppPrefs
import app.ui.ext.loadImage
import app.viewmodelfactory.ViewModelProviderFactory
import com.jaltetia.liveclasspolling.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.ClassLeaderBoardData
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.UserInfo
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.RankRepository
import databinding.FragmentClassRankBinding
import com.bumptech.glide.request.RequestOptions
import utils.TimeUtil
import viewmodels.ClassRankViewModel

class ClassRankFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentClassRankBinding

    /**
     * Both adapters are assigned only inside the null-checked blocks of setupRecyclerViews, and
     * bindLeaderBoard uses them directly.
     */
    private lateinit var topThreeRankersAdapter: TopThreeRankersLeaderBoardAdapter
    private lateinit var classTopRankersAdapter: ClassTopRankersAdapter

    /**
     * These stay null when the fragment has no arguments; the leaderboard fetch then never starts.
     */
    private var entityId: String? = null
    private var classId: String? = null
    private var parentType: String? = null
    private var lessonId: String? = null
    private var landscape: Boolean? = null

    /**
     * Scoped to the hosting activity, so it is shared with other screens of that activity;
     * dragging the rankers list sets its loading flag.
     */
    private var sharedViewModel: PrinoVexViewModel? = null
    /**
     * Scoped to this fragment and built once through the factory with a fresh RankRepository, so
     * it survives configuration changes.
     */
    private val viewModel: ClassRankViewModel by viewModels {
        ViewModelProviderFactory(ClassRankViewModel::class) {
            ClassRankViewModel(
                RankRepository()
            )
        }
    }

    /**
     * Hold the last lists handed to the adapters.
     */
    private var topThreeRankers: List<Ranker>? = null
    private var topRankers: List<Ranker>? = null


    companion object {
        /**
         * The bundle keys here must match the ones readArguments reads.
         */
        fun newInstance(
            entityId: String,
            classId: String,
            parentType: String,
            lessonId: String,
            landscape: Boolean
        ) = ClassRankFragment().apply {
            arguments = Bundle().apply {
                putString("ENTITY_ID", entityId)
                putString("CLASS_ID", classId)
                putString("PARENT_TYPE", parentType)
                putString("LESSON_ID", lessonId)
                putBoolean("LANDSCAPE", landscape)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here so landscape is known before setupRecyclerViews builds the
        // top-three adapter.
        readArguments()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_class_rank,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the adapters must exist before observers can bind results to them, and
        // the shared model is fetched before the user can drag the list.
        initViews()
        initViewModels()
        initViewModelObservers()

        // Without an entityId no summary is requested.
        entityId?.let {
            viewModel.fetchSummary(
                it,
            )
        }
    }


    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(userInfo: UserInfo) {
        // When cc is zero, the average time and rank show dashes instead of values.
        if (userInfo.cc == 0) {
            binding.tvAvgTime.text = "-- Sec/Q"
            binding.tvRank.text = "--"
        } else {

            // tt is cut to an Int before conversion; when tt is null the average-time text is left
            // as it was.
            userInfo.tt?.toInt()?.let { time ->
                binding.tvAvgTime.text = "${TimeUtil.convertToSeconds(time)} Sec/Q"
            }

            binding.tvRank.text = userInfo.rank.toString()
        }

        binding.tvName.text = AppPrefs.name + " (You)"
        binding.tvCorrectCount.text = "${userInfo.cc} Qs Correct"
        // The photo is loaded, circle-cropped, only when an image is present.
        userInfo.image?.let { image ->
            binding.ivRanker.loadImage(
                url = image,
                requestOptions = RequestOptions().circleCrop()
            )
        }

    }


    private fun readArguments() {
        this.arguments?.let {
            entityId = it.getString("ENTITY_ID")
            classId = it.getString("CLASS_ID")
            parentType = it.getString("PARENT_TYPE")
            lessonId = it.getString("LESSON_ID")
            // getBoolean returns false when the key is missing.
            landscape = it.getBoolean("LANDSCAPE")
        }
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner so updates stop once the view is destroyed and never touch a
        // stale binding.
        viewModel.leaderBoardResult.observe(viewLifecycleOwner, { res ->
            handleResult(res)
        })

        // The emitted value is ignored; a fetch runs only when all four ids are non-null.
        viewModel.leaderBoardTrigger.observe(viewLifecycleOwner, {
            if (entityId != null && classId != null && parentType != null && lessonId != null)
                viewModel.fetchLeaderBoard(
                    entityId!!,
                    classId!!,
                    parentType!!,
                    lessonId!!
                )
        })
    }

    private fun initViewModels() {
        // Null when the fragment is not attached; the scroll listener then does nothing.
        sharedViewModel = activity?.let {
            ViewModelProvider(it).get(PrinoVexViewModel::class.java)
        }
    }

    private fun initViews() {
        setupRecyclerViews()
    }


    private fun setupRecyclerViews() {
        // Top three rankers recycler view
        binding.rvTopThreeRankers?.let {
            // Starts at three columns; bindLeaderBoard resets the span count to the real number of
            // top rankers.
            it.layoutManager =
                GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            // Needs landscape to be set from the arguments; a null value makes the !! throw.
            topThreeRankersAdapter = landscape?.let { isLandscape ->
                TopThreeRankersLeaderBoardAdapter(
                    LiveQuestionPollingModule.application,
                    true,
                    isLandscape
                )
            }!!
            it.adapter = topThreeRankersAdapter
        }

        // Top rankers recycler view
        binding.rvTopRankers?.let {
            it.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            classTopRankersAdapter = ClassTopRankersAdapter()
            it.adapter = classTopRankersAdapter

        }

        binding.rvTopRankers.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the start of a drag sets the shared loading flag to true; settling and
                    // idle states change nothing.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        sharedViewModel?.isLoading()?.value = true
                    }
                }
            }
        )


    }

    private fun handleError(throwable: Throwable) {}

    /**
     * Success data is cast to ClassLeaderBoardData, so a different payload type throws
     * ClassCastException; Loading and null fall into the empty branch and leave the screen
     * unchanged.
     */
    private fun handleResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Success -> {
                bindLeaderBoard(result.data as ClassLeaderBoardData)
            }
            is RequestResult.Error -> {
                handleError(result.error)
            }
            else -> {}
        }
    }

    /**
     * Null data or null topThreeRankers shows the empty state. A non-null but empty top-three list
     * skips the grid update yet still shows the leaderboard.
     */
    private fun bindLeaderBoard(data: ClassLeaderBoardData?) {

        //show empty state if top three rankers are null
        if (data?.topThreeRankers == null) showEmptyState()
        else data?.let {

            if (it.topThreeRankers != null && it.topThreeRankers!!.isNotEmpty()) {
                topThreeRankers = it.topThreeRankers

                binding.rvTopThreeRankers.apply {
                    // With animations off and a null list submitted first, the list adapter treats
                    // each result as a full replacement, even when the same list instance arrives
                    // again.
                    itemAnimator = null
                    topThreeRankersAdapter.submitList(null)
                    topThreeRankersAdapter.submitList(topThreeRankers)
                    (layoutManager as GridLayoutManager).spanCount =
                        topThreeRankers?.size ?: 3
                }
            }

            if (it.topRankers != null) {
                topRankers = it.topRankers

                binding.rvTopRankers.apply {
                    itemAnimator = null
                    classTopRankersAdapter.submitList(null)
                    classTopRankersAdapter.submitList(topRankers)
                }
            }

            // When the user is outside the top rankers, their row is shown and filled from the
            // first userInfo entry; an empty or null list leaves the row visible with its old
            // content.
            if (!it.iAmInTopRankers) {

                binding.userRankLayout.visibility = View.VISIBLE
                it.userInfo?.takeIf { it.isNotEmpty() }?.get(0)?.let { userInfo ->
                    bindUserInfo(userInfo = userInfo)
                }
            } else {
                binding.userRankLayout.visibility = View.GONE
            }

            // Undoes what showEmptyState hid, so a later success after an empty result shows the
            // leaderboard again.
            binding.rvTopThreeRankers.visibility = View.VISIBLE
            binding.rvTopRankers.visibility = View.VISIBLE
            binding.leaderBoardGroup.visibility = View.VISIBLE
            binding.emptyStateLayout?.visibility = View.GONE
            binding.emptyStateImage?.visibility = View.GONE
            binding.emptyStateMessage?.visibility = View.GONE

            binding.leaderBoardFooter.visibility = View.VISIBLE

        }
    }

    /**
     * The exact inverse of the visibility settings at the end of bindLeaderBoard.
     */
    private fun showEmptyState() {
        binding.rvTopThreeRankers.visibility = View.GONE
        binding.rvTopRankers.visibility = View.GONE
        binding.leaderBoardGroup.visibility = View.GONE
        binding.emptyStateLayout?.visibility = View.VISIBLE
        binding.emptyStateImage?.visibility = View.VISIBLE
        binding.emptyStateMessage?.visibility = View.VISIBLE

        binding.leaderBoardFooter.visibility = View.GONE
    }


}
