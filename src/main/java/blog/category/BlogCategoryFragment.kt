/*
 * Shows one blog category's article list in a swipe-to-refresh list, with a follow button, a
 * progress state and two empty states (error and no network). onCreate reads the title, ttid,
 * follow flag, fromUrl flag and an optional targetId from the arguments. Two collaborators do the
 * work: the presenter set through setPresenter fetches, saves and removes articles and follows
 * categories, then calls back through the ArticlesView overrides; the AnalyticsCallbacks view
 * model loads the target, follow status and articles as LiveData observed in observeViewModel.
 * setPresenter must run before onViewCreated, because loadArticles uses it straight away.
 */
package blog.category

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.SwipeRefreshRecyclerBinding
import app.ui.util.ToastUtils
import app.prefs.OfflinePostStore
import app.ui.util.DimensionUtils
import app.ui.util.ViewUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import app.exam.AnalyticsCallbacks
import app.exam.LessonsService
import app.events.AnalyticsEvent11

class BlogCategoryFragment : BaseFragment(), ArticlesView, View.OnClickListener, ArticlesAdapter.QuizClickListener {

    lateinit var binding: SwipeRefreshRecyclerBinding
    /**
     * Set only through setPresenter; article loading, following categories and onDestroy all use
     * it, so an unset presenter throws on first use.
     */
    private lateinit var presenter: CalculatorView
    private lateinit var title: String
    /**
     * Filled from the arguments in onCreate, and replaced whenever the presenter calls setTtid.
     */
    private lateinit var ttid: String
    /**
     * Stays null unless the arguments contain TARGET_ID_KEY; when present, follow state and follow
     * clicks go through the view model instead of the presenter and local store.
     */
    private var targetId: String? = null
    /**
     * Written from the arguments, isFollowing on resume, examDetails, toggleFollow and
     * setFollowState; the last write wins when the button is next drawn.
     */
    private var following: Boolean = false
    /**
     * When true, the title is read as a dash-separated slug: lowercased for fetching and de-dashed
     * for the toolbar.
     */
    private var fromUrl: Boolean = false
    lateinit var viewModel: AnalyticsCallbacks
    private lateinit var recyclerAdapter: ArticlesAdapter

    companion object {
        /**
         * The bundle is attached unchanged; onCreate then requires non-null title and ttid strings
         * in it.
         */
        fun newInstance(bundle: Bundle?): BlogCategoryFragment {
            val fragment: BlogCategoryFragment = BlogCategoryFragment()
            fragment.arguments = bundle;
            return fragment
        }

        /**
         * The keys are private, so callers building the bundle get them through the getters below.
         */
        private var TITLE_KEY = "title"
        private var FOLLOWING_KEY = "following"
        private var TTID_KEY = "ttid"
        private val FROM_URL_KEY = "FROM_URL"
        private val TARGET_ID_KEY = "targetId"

        fun getFollowingKey(): String {
            return FOLLOWING_KEY
        }

        fun getFromUrlKey(): String {
            return FROM_URL_KEY
        }

        fun getTargetIdKey(): String {
            return TARGET_ID_KEY
        }

        fun getTitleKey(): String {
            return TITLE_KEY
        }

        fun getTtidKey(): String{
            return TTID_KEY
        }
    }

    private fun observeViewModel() {
        // Only fires on the target path. It replaces the follow flag and title from the loaded
        // details, then draws the toolbar and button that initViews skipped when targetId was set.
        viewModel.examDetails.observe(viewLifecycleOwner, {examDetailResponse ->
            following = examDetailResponse.examData.details.isEnrolled
            title = examDetailResponse.examData.details.title
            setupToolbar()
            updateFollowButton()
        })
        viewModel.followStatus.observe(viewLifecycleOwner, {followStatus ->
            handleFollowResult(followStatus)
        })
        viewModel.articles.observe(viewLifecycleOwner, {articles ->
            handleArticlesResult(articles)
        })
    }

    // Checks the locally stored list of followed categories
    private fun isFollowing(ttid: String): Boolean {
        // Linear scan of the stored ids; an empty ttid never matches. For example ttid "abc"
        // against ["x", "abc"] returns true on the second entry.
        var cats: Array<String>  =  OfflinePostStore(context).followingCategoriesArray
        for(cat in cats ) {
            if(!TextUtils.isEmpty(ttid) && !TextUtils.isEmpty(cat) && ttid.equals(cat)) {
                return true
            }
        }
        return false
    }

    private fun onArticlesLoading(loading: RequestResult.Loading<*>) {

    }

    /**
     * Loading calls an empty handler, so only Error and Success change the screen.
     */
    private fun handleArticlesResult(articlesRequest: RequestResult<*>) {
        when (articlesRequest) {
            is RequestResult.Loading -> {
                onArticlesLoading(articlesRequest)
            }
            is RequestResult.Error -> {
                handleArticlesError(articlesRequest)
            }
            is RequestResult.Success -> {
                handleArticlesSuccess(articlesRequest)
            }
        }
    }

    private fun handleArticlesError(error: RequestResult.Error<*>) {
        // Connectivity is checked when the error arrives, which picks between the generic error
        // container and the no-network container.
        if(NetworkUtils.isConnected(requireContext())) {
            showError()
        } else {
            showNoNetwork()
        }
    }
    /**
     * Only the follow button changes, reset to the not-following look; the success payload is not
     * read here.
     */
    private fun handleArticlesSuccess(result: RequestResult.Success<*>?) {
        setFollowState(false)
    }

    /**
     * The toast and analytics label use the state before the flip at the end. Only the flag
     * changes here; the button look is redrawn by setFollowState or updateFollowButton.
     */
    private fun toggleFollow() {
        if(following) {
            ToastUtils.showToast(activity, title + " unfollowed")
            presenter.unfollowCategory(ttid)
            Analytics.track(AnalyticsEvent11("Blog Specific Category", title, "Category Unfollowed", ""), context)
        } else {
            ToastUtils.showToast(activity, title + " followed")
            presenter.followCategory(ttid)
            Analytics.track(AnalyticsEvent11("Blog Specific Category", title, "Category Followed", ""), context)
        }
        following = !following
    }

    private fun onFollowLoading(followRequest: RequestResult.Loading<*>) {

    }

    private fun onFollowError(followRequest: RequestResult.Error<*>) {

    }

    /**
     * Loading and Error call empty handlers; only Success changes the UI, marking the screen as
     * following.
     */
    private fun handleFollowResult(followRequest: RequestResult<*>) {
        when (followRequest) {
            is RequestResult.Loading -> {
                onFollowLoading(followRequest)
            }
            is RequestResult.Error -> {
                onFollowError(followRequest)
            }
            is RequestResult.Success -> {
                handleFollowSuccess(followRequest)
            }
        }
    }


    private fun handleFollowSuccess(success: RequestResult.Success<*>?) {
        setFollowState(true)
    }

    /**
     * Does nothing when there is no targetId.
     */
    private fun followTarget() {
        targetId?.let { viewModel.followTarget(it) }
    }

    /**
     * Sets the flag and the button look together so they cannot disagree.
     */
    private fun setFollowState(state: Boolean) {
        following = state
        if (state) {
            showFollowingState()
        } else {
            showFollowState()
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.includedLayout.toolbar
        // With fromUrl, "general-knowledge" becomes "GENERAL KNOWLEDGE"; toUpperCase uses the
        // default locale.
        val name =  if(fromUrl){
            (title.replace("-", " ")).toUpperCase()
        }else{
            title
        }
        // A click on the toolbar acts as a back press.
        DimensionUtils.initToolbar(toolbar, name, "").setOnClickListener { requireActivity().onBackPressed() }
    }

    override fun showFollowingState() {
        val followBtn = binding.includedLayout.followButton
        followBtn.text = getString(R.string.following)
        followBtn.setBackgroundResource(R.drawable.selector_bg_button_secondary)
    }

    override fun showFollowState() {
        val followBtn = binding.includedLayout.followButton
        followBtn.text = getString(R.string.follow)
        followBtn.setBackgroundResource(R.drawable.bg_white_border_button)
    }

    /**
     * Leaves only the error container visible, hiding the progress bar, the no-network container
     * and the list; showNoNetwork below is the mirror case.
     */
    override fun showError() {
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        binding.swipeRefresh.visibility = View.GONE
        ViewUtils.fadeIn(view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
    }

    /**
     * Both empty states have a retry view, and both send clicks to onClick, which matches them by
     * the retry id.
     */
    private fun setupEmptyStateRetry() {
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
                ?.findViewById<TextView?>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)

        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
                ?.findViewById<TextView?>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeResources(
                com.dornerio.tbapp.analytics.R.color.testbook_blue,
                R.color.swipe_refresh_color_1,
                R.color.swipe_refresh_color_2
        )

        // A pull-to-refresh repeats the first-page fetch; showArticleList stops the spinner.
        binding.swipeRefresh.setOnRefreshListener { loadArticles()}
    }

    override fun showArticles(articles: Array<BlogPost>) {
        recyclerAdapter.setArticles(articles)
        recyclerAdapter.notifyDataSetChanged()
    }

    /**
     * The fromUrl path sends the lowercased title in place of ttid. The trailing string arguments
     * match loadMoreArticles except the first, which is "0" here.
     */
    fun loadArticles() {
        if(fromUrl){
            presenter.fetchArticles(null, title.toLowerCase(), targetId, "0", "10", "2")
        }else{
            presenter.fetchArticles(ttid, null, targetId, "0", "10", "2")
        }

    }

    /**
     * A new adapter replaces any earlier one on each call. showArticles, refreshList,
     * clearArticles and loadMoreArticles all use this lateinit adapter, so they throw if they run
     * before this method.
     */
    override fun showArticleList(articles: Array<BlogPost>){
        recyclerAdapter = ArticlesAdapter(requireActivity(), title, ttid, articles, this, title)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = recyclerAdapter
        binding.swipeRefresh.isRefreshing = false
    }

    override fun refreshList() {
        recyclerAdapter.notifyDataSetChanged()
    }

    override fun setTtid(ttid: String) {
        this.ttid = ttid
    }

    override fun setPresenter(presenter: CalculatorView) {
        this.presenter = presenter
    }

    override fun removeArticle(blogPost: BlogPost) {
        presenter.removeArticle(blogPost)
    }

    override fun saveArticle(blogPost: BlogPost) {
        ToastUtils.showToast(activity, getString(R.string.article_saved))
        presenter.saveArticle(blogPost)
    }

    /**
     * Yes shows the removed message through both ToastUtils calls, deletes through the presenter,
     * tracks the event and dismisses. No only dismisses.
     */
    override fun confirmRemoveArticle(blogPost: BlogPost) {

        var dialog: Dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(com.dornerio.tbapp.ui.R.layout.dialog_alert)
        dialog.findViewById<TextView>(com.dornerio.tbapp.feedback.R.id.text_view_primary).text = getString(R.string.are_you_sure_you_want_to_submit)
        dialog.findViewById<Button>(com.dornerio.tbapp.R.id.button_yes).text = getString(R.string.remove)
        dialog.findViewById<Button>(com.dornerio.tbapp.base_course.R.id.button_no).text = getString(R.string.no)
        dialog.findViewById<Button>(com.dornerio.tbapp.R.id.button_yes).setOnClickListener {
            ToastUtils.showToast(activity, getString(R.string.article_removed))
            presenter.deleteArticle(blogPost)
            var msg =  requireActivity().resources.getString(R.string.article_removed)
            ToastUtils.showMessage(context, msg)
            Analytics.track(AnalyticsEvent11("Blog Specific Category", title, "Article Delete", ""), context)
            dialog.dismiss()
        }
        dialog.findViewById<Button>(com.dornerio.tbapp.base_course.R.id.button_no).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }

    override fun clearArticles() {
        recyclerAdapter.clear()
        recyclerAdapter.notifyDataSetChanged()
    }

    /**
     * Lets the presenter check whether the fragment is still attached before it calls back.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    override fun showArticleSavedOffline(blogPost: BlogPost) {
        recyclerAdapter.notifyDataSetChanged()
        var msg =  requireActivity().resources.getString(R.string.article_saved)
        ToastUtils.showMessage(requireContext(),msg)
        Analytics.track(AnalyticsEvent11("Blog Specific Category", title, "Article Save Offline", ""), requireContext())
    }

    override fun showNoNetwork() {
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        ViewUtils.fadeIn(view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
    }

    /**
     * Exactly one of the progress bar or the list is visible; both empty states are hidden in
     * either case.
     */
    override fun showProgress(show: Boolean) {
        if(show){
            view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.VISIBLE
            view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
            binding.swipeRefresh.visibility = View.GONE
            ViewUtils.fadeIn(view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar))
        } else {
            view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
            binding.swipeRefresh.visibility = View.VISIBLE
            ViewUtils.fadeIn(binding.swipeRefresh)
        }
    }

    /**
     * Retry reloads the target first, when one is set, then the articles. The followBtn case
     * toggles a category follow; updateFollowButton attaches this listener only when targetId is
     * empty.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            com.dornerio.tbapp.R.id.retry -> {
                if(!TextUtils.isEmpty(targetId)){
                    loadTarget()
                }
                loadArticles()
            }
            com.dornerio.tbapp.R.id.followBtn -> {
                toggleFollow()
            }
        }
    }

    /**
     * The arguments must contain title and ttid; the !! calls throw otherwise. If arguments are
     * null, title and ttid stay uninitialized and throw on first read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments != null) {
            title = arguments?.getString(TITLE_KEY)!!
            ttid = arguments?.getString(TTID_KEY)!!
            following = arguments!!.getBoolean(FOLLOWING_KEY)
            fromUrl = arguments!!.getBoolean(FROM_URL_KEY)
            if(arguments?.containsKey(TARGET_ID_KEY) == true) {
                targetId = arguments?.getString(TARGET_ID_KEY)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.fragment_blog_category_articles, container, false)
        return binding.root
    }

    /**
     * Stops the presenter when the fragment is destroyed, not when its view is.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.stop()
    }

    /**
     * On the category path, the local store overrides the follow flag from the arguments on every
     * resume. The target path keeps the value that came from the view model.
     */
    override fun onResume() {
        super.onResume()
        if(targetId == null) {
            following = isFollowing(ttid)
        }
        updateFollowButton()
    }

    /**
     * initViews must come first: it creates the view model that observeViewModel and loadTarget
     * need.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadArticles()
    }

    override fun loadMoreArticles() {
        val targetId =  targetId
        if(fromUrl){
            // The next offset is the adapter count minus one; for example, 11 items gives "10".
            presenter.loadMoreArticles(null, title.toLowerCase(), targetId, (recyclerAdapter.itemCount - 1).toString(), "10", "2")
        }else{
            presenter.loadMoreArticles(ttid, null, targetId, (recyclerAdapter.itemCount - 1).toString(), "10", "2")
        }
    }

    private fun initViewModel() {
        val factory: ViewModelProvider.Factory = LessonsService(resources)
        // The view model is scoped to this fragment and built by a factory that takes the
        // fragment's resources.
        viewModel = ViewModelProviders.of(this, factory).get(AnalyticsCallbacks::class.java)
    }

    /**
     * The view model is created and observed before loadTarget, so the target result is not
     * missed. Without a target, the toolbar and button are drawn now from the arguments.
     */
    private fun initViews() {
        initViewModel()
        observeViewModel()
        loadTarget()
        if(targetId == null) {
            setupToolbar()
            updateFollowButton()
        }
        setupSwipeRefresh()
        setupEmptyStateRetry()
    }

    /**
     * A null or empty targetId skips the load.
     */
    private fun loadTarget() {
        if(!TextUtils.isEmpty(targetId)) {
            targetId?.let { viewModel.loadTarget(it) }
        }
    }

    /**
     * The action depends on the text the button shows. Text matching neither string does nothing.
     */
    private fun onFollowButtonClicked() {
        val btnText = binding.includedLayout.followButton.text
        val follow: String = getString(R.string.follow)
        val following: String = getString(R.string.following)
        if(btnText == follow) {
            followTarget()
        } else if(btnText == following) {
            unfollowTarget()
        }
    }

    private fun updateFollowButton() {
        // The button is hidden while offline. When online, target screens use the lambda below and
        // category screens use onClick.
        if(ToastUtils.isOnline()) {
            binding.includedLayout.followButton.visibility = View.VISIBLE
            if(following) {
                showFollowingState()
            } else {
                showFollowState()
            }
            if(!TextUtils.isEmpty(targetId) ) {
                binding.includedLayout.followButton.setOnClickListener {
                    onFollowButtonClicked()
                }
            } else {
                binding.includedLayout.followButton.setOnClickListener(this)
            }
        } else {
            binding.includedLayout.followButton.visibility = View.GONE
        }
    }

    /**
     * Does nothing when there is no targetId.
     */
    private fun unfollowTarget() {
        targetId?.let { viewModel.unfollowTarget(it) }
    }


}
