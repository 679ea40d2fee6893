/*
 * Shows the blog category tree and lets the user follow or unfollow categories; the presenter
 * supplied through setPresenter drives it through the view callbacks for loading, error,
 * no-network and category data. showCategories inflates up to three levels of rows and wires each
 * row's name and follow button. Follow state is kept in OfflinePostStore, not in the views, and
 * every check reads it again. childAttributesMap links each second-level category's ttid to its
 * third-level buttons and ttids, so a parent's follow button can follow or unfollow all its
 * children and a child's click can recompute the parent. The presenter is started on each resume,
 * by pull-to-refresh and by either retry link, and stopped when the view is destroyed.
 */
package blog2

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.android.blog.category.BlogCategoryActivity
import com.dornerio.tbapp.android.blogCategoryArticles.BlogCategoryArticlesActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.resource_module.R
import app.databinding2.FragmentBlogCategoryBinding
import app.prefs.OfflinePostStore
import app.ui.util.ViewUtils

/**
 * Serves as both the BlogView for the presenter and the click listener for the retry links in the
 * empty-state containers.
 */
class BlogCategoryFragment : BaseFragment(), BlogView, View.OnClickListener {
    /**
     * Must be set through setPresenter before onResume, since onResume, retry and refresh call it
     * with no null check.
     */
    private lateinit var presenter: BlogPresenter

    /**
     * Assigned in onCreateView; view callbacks reached before that would throw on the
     * uninitialized lateinit.
     */
    private lateinit var binding: FragmentBlogCategoryBinding
    lateinit var categoryLayout: LinearLayout
    /**
     * Keyed by second-level ttid; each render of a parent that has children stores a new entry
     * under that key, and the map is never cleared.
     */
    private var childAttributesMap = HashMap<String, ChildAttributes>()

    companion object {
        fun newInstance(): BlogCategoryFragment {
            return BlogCategoryFragment()
        }
    }

    /**
     * Reports true only while the fragment is attached to its activity.
     */
    override val isActive: Boolean
        get() = isAdded

    /**
     * True switches to the loading state: the progress bar is shown and the content is hidden.
     * False hides the progress bar and both empty states and animates the swipe container in.
     */
    override fun setLoading(pullToRefresh: Boolean) {
        if (pullToRefresh) {
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.VISIBLE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
            binding.swipeContainer.visibility = View.GONE
            ViewUtils.animateIn(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar))
        } else {
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
            binding.swipeContainer.visibility = View.VISIBLE
            ViewUtils.animateIn(binding.swipeContainer)
        }
    }

    /**
     * Shows only the error container, whose retry link is wired to onClick in onViewCreated.
     */
    override fun showError() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        binding.swipeContainer.visibility = View.GONE
        ViewUtils.animateIn(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
    }

    /**
     * Shows only the no-network container, which also has a retry link that restarts the
     * presenter.
     */
    override fun showNoNetwork() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        binding.swipeContainer.visibility = View.GONE
        ViewUtils.animateIn(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
    }

    /**
     * Rebuilds the whole list on every call, so a refresh replaces the old rows instead of adding
     * to them. A null list shows the same error state as showError.
     */
    override fun showCategories(categories: List<BlogCategory>?) {
        categoryLayout = binding.blogCategoryLl
        categoryLayout?.let { categoryLayout ->
            categoryLayout.removeAllViews()
            if (categories != null) {
                for (category in categories) {
                    // Categories named exactly "Uncategorized" or "Quiz" are skipped together with
                    // all their children.
                    if (!category.name.equals("Uncategorized")) {
                        if (!category.name.equals("Quiz")) {
                            // A top-level category with children gets an expandable row. One
                            // without children is drawn as a plain second-level row in the else
                            // branch.
                            if (null != category.children && category.children.size > 0) {
                                var categoryLevel1: RelativeLayout = LayoutInflater.from(context)
                                        .inflate(com.dornerio.tbapp.R.layout.list_item_blog_category_level1,
                                                categoryLayout, false) as RelativeLayout
                                // nameTv is a var because the same variable is reused for the
                                // second- and third-level name views below; each listener captures
                                // its own category, so the reuse does not mix up clicks.
                                var nameTv: TextView = categoryLevel1.findViewById<View>(com.dornerio.tbapp.R.id.name_tv) as TextView
                                val expanderImageView: ImageView = categoryLevel1.findViewById<View>(com.dornerio.tbapp.R.id.expander) as ImageView
                                val categoryLevel2Container: LinearLayout = categoryLevel1.findViewById<View>(com.dornerio.tbapp.R.id.category_level2_container) as LinearLayout

                                nameTv.text = category.name
                                nameTv.setOnClickListener { onCategoryNameClick(this, category, it) }
                                expanderImageView.setOnClickListener {
                                    onExpanderClick(this, categoryLevel2Container, category, expanderImageView, it)
                                }

                                // Made visible here so the toggle at the end has a visible
                                // container to collapse.
                                categoryLevel2Container.removeAllViews()
                                categoryLevel2Container.visibility = View.VISIBLE
                                for (categoryLevel2 in category.children) {
                                    var categoryLevel2Layout = LayoutInflater.from(context)
                                            .inflate(com.dornerio.tbapp.R.layout.list_item_blog_category_level2,
                                                    categoryLevel1, false) as RelativeLayout
                                    nameTv = categoryLevel2Layout.findViewById<View>(com.dornerio.tbapp.R.id.name_tv) as TextView
                                    val followButton: Button = categoryLevel2Layout.findViewById<View>(com.dornerio.tbapp.R.id.followBtn) as Button
                                    val categoryLevel3Container: LinearLayout = categoryLevel2Layout.findViewById<View>(com.dornerio.tbapp.R.id.category_level3_container) as LinearLayout

                                    nameTv.text = categoryLevel2.name
                                    nameTv.setOnClickListener { onSubCategoryClick(this, categoryLevel2, it) }
                                    // Read once before the children are bound, so the parent's own
                                    // stored state is what bindParentFollowButton receives.
                                    val parentFollowBtn = isFollowing(categoryLevel2.ttid)

                                    if (null != categoryLevel2.children && categoryLevel2.children.size > 0) {
                                        categoryLevel3Container.removeAllViews()
                                        // These two lists grow together, one entry per child, so
                                        // index i of the buttons always matches index i of the
                                        // ttids.
                                        val childFollowButtons = ArrayList<Button>()
                                        val childTTIDs = ArrayList<String>()

                                        for (categoryLevel3 in categoryLevel2.children) {
                                            val categoryLevel3Layout = LayoutInflater.from(context)
                                                    .inflate(com.dornerio.tbapp.R.layout.list_item_blog_category_level3,
                                                            categoryLevel3Container, false) as RelativeLayout
                                            nameTv = categoryLevel3Layout.findViewById<View>(com.dornerio.tbapp.R.id.name_tv) as TextView
                                            val subFollowButton: Button = categoryLevel3Layout.findViewById<View>(com.dornerio.tbapp.R.id.followBtn) as Button

                                            childFollowButtons.add(subFollowButton)
                                            childTTIDs.add(categoryLevel3.ttid)
                                            nameTv.text = categoryLevel3.name
                                            nameTv.setOnClickListener { onSubCategoryChildClick(this, categoryLevel3, it) }
                                            // The child button also gets the parent's button, so a
                                            // child click can update the parent's look after the
                                            // parent is recomputed.
                                            bindChildFollowButton(isFollowing(categoryLevel3.ttid), subFollowButton, categoryLevel3.ttid, categoryLevel2.ttid, followButton)
                                            categoryLevel3Container.addView(categoryLevel3Layout)
                                            categoryLevel3Container.visibility = View.VISIBLE
                                        }
                                        val childAttributes = ChildAttributes(childFollowButtons, childTTIDs)
                                        // Stored before bindParentFollowButton runs, because that
                                        // method looks the children up in the map by the parent's
                                        // ttid.
                                        childAttributesMap[categoryLevel2.ttid] = childAttributes

                                        bindParentFollowButton(parentFollowBtn, followButton, categoryLevel2.ttid, childAttributes)
                                    } else {
                                        bindFollowButton(parentFollowBtn, followButton, categoryLevel2.ttid)
                                    }
                                    categoryLevel2Container.addView(categoryLevel2Layout)
                                }
                                categoryLayout.addView(categoryLevel1)
                                // Setting isExpanded to true and then toggling makes every parent
                                // start collapsed, with its expander rotated from -180 to 0.
                                category.isExpanded = true
                                toggleCategoryExpansion(categoryLevel2Container, category, expanderImageView)
                            } else {
                                // Top-level categories without children reuse the second-level
                                // layout and a simple follow toggle, with no parent or child
                                // links.
                                val categoryLevel2 = category
                                val categoryLevel2Layout = LayoutInflater.from(context)
                                        .inflate(com.dornerio.tbapp.R.layout.list_item_blog_category_level2,
                                                categoryLayout, false) as RelativeLayout
                                val nameTv = categoryLevel2Layout.findViewById<View>(com.dornerio.tbapp.R.id.name_tv) as TextView
                                val followButton: Button = categoryLevel2Layout.findViewById<View>(com.dornerio.tbapp.R.id.followBtn) as Button

                                nameTv.text = category.name
                                nameTv.setOnClickListener { onLevel2NameClick(this, categoryLevel2, it) }
                                bindFollowButton(isFollowing(category.ttid), followButton, category.ttid)
                                categoryLayout.addView(categoryLevel2Layout)
                            }
                        }
                    }
                }
            } else {
                view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.GONE
                view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
                view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
                binding.swipeContainer.visibility = View.GONE
                ViewUtils.animateIn(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
            }
        }
        // Runs on every path, so the pull-to-refresh spinner stops whether the list was drawn or
        // the error state was shown.
        binding.swipeContainer.setRefreshing(false)
    }

    override fun setPresenter(presenter: BlogPresenter) {
        this.presenter = presenter
    }

    /**
     * Only the retry id is handled; any other view id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.dornerio.tbapp.R.id.retry -> {
                presenter.start()
            }
        }
    }

    /**
     * The binding field is set here and read by every later callback that touches swipeContainer.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.fragment_blog_category, container,
                false)
        return binding.root
    }

    /**
     * Restarts the presenter each time the fragment returns to the foreground, so the list reloads
     * after the user leaves another screen.
     */
    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    /**
     * Stops the presenter when the view goes away; onResume will start it again once a new view
     * exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeContainer.setColorSchemeResources(com.dornerio.tbapp.analytics.R.color.testbook_blue, R.color.swipe_refresh_color_1, R.color.swipe_refresh_color_2)

        binding.swipeContainer.setOnRefreshListener {
            refreshCategories(this)
        }

        // Both empty-state containers have a view with the same retry id, so each one is looked up
        // inside its own container and wired to onClick.
        this.view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)
        this.view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)
    }

    /**
     * If the parent is followed, the parent and every child are unfollowed; otherwise all of them
     * are followed, so after a click the children always match the parent.
     */
    private fun updateFollowStateWithChildren(parentTTID: String, followButton: Button, childAttributes: ChildAttributes) {
        if (isFollowing(parentTTID)) {
            unfollowCategory(parentTTID, followButton)

            // Walks the button list by index and reads the ttid at the same index, relying on both
            // lists having the same length.
            for ((index, _) in childAttributes.childButtonArrayList.withIndex()) {
                unfollowCategory(childAttributes.childTTIDArrayList[index], childAttributes.childButtonArrayList[index])
            }
        } else {
            followCategory(parentTTID, followButton)

            for ((index, _) in childAttributes.childButtonArrayList.withIndex()) {
                followCategory(childAttributes.childTTIDArrayList[index], childAttributes.childButtonArrayList[index])
            }
        }
    }

    private fun refreshCategories(view: BlogCategoryFragment) {
        view.presenter.start()
    }

    /**
     * The parent looks followed if it is stored as followed or all its children are. Example: with
     * children A and B followed but the parent not stored, the button shows "following"; if B is
     * not followed and the parent is not stored, it shows "follow".
     */
    private fun bindParentFollowButton(isFollowed: Boolean, followButton: Button, parentTTID: String, childAttributes: ChildAttributes) {
        // The parent also counts as followed when every child category is followed
        var isExtraFollowed = true
        // When no entry exists for the parent, isExtraFollowed stays true and the button shows
        // "following"; in this file the entry is always stored just before this call.
        if (childAttributesMap.containsKey(parentTTID)) {
            val childAttributesNew: ChildAttributes = childAttributesMap[parentTTID]!!
            for (childTTID in childAttributesNew.childTTIDArrayList) {
                if (!isFollowing(childTTID)) {
                    isExtraFollowed = false
                }
            }
        }

        if (isFollowed || isExtraFollowed) {
            setFollowingStyle(followButton)
        } else {
            setFollowStyle(followButton)
        }

        // The click uses the childAttributes passed in, not a later lookup in the map.
        followButton.setOnClickListener {
            onParentFollowClick(this, parentTTID, followButton, childAttributes, it)
        }
    }

    /**
     * A child looks followed when its parent is stored as followed, even if the child itself is
     * not stored. Clicking such a child then adds the child to the store, and the button keeps
     * showing "following".
     */
    private fun bindChildFollowButton(isFollowed: Boolean, followButton: Button, childTTID: String, parentTTID: String, parentFollowButton: Button) {
        if (isFollowed || isFollowing(parentTTID)) {
            setFollowingStyle(followButton)
        } else {
            setFollowStyle(followButton)
        }

        followButton.setOnClickListener { onChildFollowClick(this, childTTID, followButton, parentTTID, parentFollowButton, it) }

    }

    /**
     * Used for categories with no parent or child links; a click only toggles this one ttid.
     */
    private fun bindFollowButton(isFollowed: Boolean, followButton: Button, ttid: String) {
        if (isFollowed) {
            setFollowingStyle(followButton)
        } else {
            setFollowStyle(followButton)
        }

        followButton.setOnClickListener { onFollowButtonClick(this, ttid, followButton, it) }
    }

    /**
     * Passes an empty listener, so nothing runs when the animation ends; the meaning of viewType
     * is left to ViewUtils.
     */
    private fun collapseLayout(view: View?, viewType: Int) {
        ViewUtils.collapse(view, CollapseAnimationListener(), viewType)
    }

    private fun expandLayout(view: View?, viewType: Int) {
        ViewUtils.expand(view, ExpandAnimationListener(), viewType)
    }

    /**
     * The stored flag decides the direction, and the expander rotates the opposite way to the
     * container. Collapsing leaves visibility to ViewUtils.collapse; expanding sets VISIBLE first
     * so the container can be measured and shown.
     */
    private fun toggleCategoryExpansion(childLayout: LinearLayout, blogCategory: BlogCategory, imageView: ImageView) {
        if (blogCategory.isExpanded) {
            blogCategory.isExpanded = false
            collapseLayout(childLayout, 1)
            ViewUtils.rotate(imageView, -180, 0)
        } else {
            blogCategory.isExpanded = true
            childLayout.visibility = View.VISIBLE
            expandLayout(childLayout, 1)
            ViewUtils.rotate(imageView, 0, -180)
        }
    }

    /**
     * Writes to the store first and only then restyles, so the button matches what isFollowing
     * will return on the next read.
     */
    private fun followCategory(ttid: String, button: Button) {
        OfflinePostStore(context).addFollowingCategory(ttid)
        setFollowingStyle(button)
    }

    private fun unfollowCategory(ttid: String, button: Button) {
        OfflinePostStore(context).removeFollowingCategory(ttid)
        setFollowStyle(button)
    }

    /**
     * Requires the host activity to be a BlogCategoryActivity; any other host makes the cast throw
     * a ClassCastException.
     */
    private fun openBlogCategory(categoryName: String) {
        (activity as BlogCategoryActivity).returnSelectedTab(categoryName)
    }

    /**
     * requireContext throws when the fragment is detached, so this must only run while it is
     * attached.
     */
    private fun setFollowingStyle(button: Button) {
        button.text = getString(R.string.following)
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        button.setBackgroundResource(R.drawable.selector_bg_button_secondary)
    }

    /**
     * Reads the stored list on every call and scans it in order. An empty ttid never matches, even
     * against an empty stored entry.
     */
    private fun isFollowing(ttid: String): Boolean {
        val followedCategories = OfflinePostStore(context).followingCategoriesArray

        for (followedTTID in followedCategories) {
            if (!TextUtils.isEmpty(ttid) && !TextUtils.isEmpty(followedTTID) && ttid == followedTTID) {
                return true
            }
        }
        return false
    }

    private fun setFollowStyle(button: Button) {
        button.text = getString(R.string.follow)
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_600))
        button.setBackgroundResource(R.drawable.bg_white_border_button)
    }

    /**
     * Decides from the store, not from the button text, so a button drawn as "following" only
     * because of its parent still follows on its first click.
     */
    private fun toggleFollow(ttid: String, button: Button) {
        if (isFollowing(ttid)) {
            unfollowCategory(ttid, button)
        } else {
            followCategory(ttid, button)
        }
    }

    /**
     * After toggling the child, the parent is recomputed from its children: stored as followed if
     * all children are, otherwise unfollowed. Example: parent P with A and B all followed;
     * clicking A unfollows A, and since B alone is not all, P is unfollowed too.
     */
    private fun toggleChildFollow(ttid: String, followButton: Button, parentTTID: String, parentFollowButton: Button) {
        if (isFollowing(ttid)) {
            unfollowCategory(ttid, followButton)
        } else {
            followCategory(ttid, followButton)
        }

        // The parent is changed only when its ttid has an entry in the map; otherwise only the
        // child's state changes.
        if (childAttributesMap.containsKey(parentTTID)) {
            var isExtraFollowed = true
            val childAttributesNew: ChildAttributes = childAttributesMap[parentTTID]!!
            for (childTTID in childAttributesNew.childTTIDArrayList) {
                if (!isFollowing(childTTID)) {
                    isExtraFollowed = false
                }
            }

            if (isExtraFollowed) {
                followCategory(parentTTID, parentFollowButton)
            } else {
                unfollowCategory(parentTTID, parentFollowButton)
            }
        }

    }

    /**
     * The fragment and clicked-view arguments follow the same shape as the other click handlers;
     * this one only toggles expansion.
     */
    private fun onExpanderClick(blogCategoryFragment: BlogCategoryFragment, categoriesLevel2Container: LinearLayout,
                                blogCategory: BlogCategory, expanderImageView: ImageView, view: View) {
        blogCategoryFragment.toggleCategoryExpansion(categoriesLevel2Container, blogCategory, expanderImageView)
    }

    /**
     * A top-level name click hands the name back to the host activity instead of opening an
     * articles screen.
     */
    private fun onCategoryNameClick(blogCategoryFragment: BlogCategoryFragment, blogCategory: BlogCategory, view: View) {
        blogCategoryFragment.openBlogCategory(blogCategory.name)
    }

    /**
     * Second-level names open the articles screen with the category's name, ttid and current
     * follow state read from the store.
     */
    private fun onSubCategoryClick(blogCategoryFragment: BlogCategoryFragment, blogCategory: BlogCategory, view: View) {
        BlogCategoryArticlesActivity.startWithExtras(
                blogCategoryFragment.requireContext(),
                blogCategory.name,
                blogCategory.ttid,
                blogCategoryFragment.isFollowing(blogCategory.ttid),
                false
        )
    }

    /**
     * Uses the nullable context rather than requireContext, unlike onSubCategoryClick; the other
     * arguments are built the same way.
     */
    private fun onSubCategoryChildClick(blogCategoryFragment: BlogCategoryFragment, blogCategory: BlogCategory, view: View) {
        BlogCategoryArticlesActivity.startWithExtras(
                blogCategoryFragment.context,
                blogCategory.name,
                blogCategory.ttid,
                blogCategoryFragment.isFollowing(blogCategory.ttid),
                false
        )
    }

    /**
     * A top-level category without children is drawn with the second-level layout, but its name
     * click still goes to the host activity like a top-level name.
     */
    private fun onLevel2NameClick(blogCategoryFragment: BlogCategoryFragment, blogCategory: BlogCategory, view: View) {
        blogCategoryFragment.openBlogCategory(blogCategory.name)
    }

    private fun onFollowButtonClick(blogCategoryFragment: BlogCategoryFragment, ttid: String, followButton: Button, view: View) {
        blogCategoryFragment.toggleFollow(ttid, followButton)
    }

    /**
     * Handles the parent button's click; all cascading to the children happens in
     * updateFollowStateWithChildren.
     */
    private fun onParentFollowClick(blogCategoryFragment: BlogCategoryFragment, ttid: String, followButton: Button, childAttributes: ChildAttributes, view: View) {
        blogCategoryFragment.updateFollowStateWithChildren(ttid, followButton, childAttributes)
    }

    /**
     * Handles a third-level button's click; the parent button is passed along so toggleChildFollow
     * can restyle it.
     */
    private fun onChildFollowClick(blogCategoryFragment: BlogCategoryFragment, ttid: String, followButton: Button, parentTTID: String, parentFollowButton: Button, view: View) {
        blogCategoryFragment.toggleChildFollow(ttid, followButton, parentTTID, parentFollowButton)
    }

    /**
     * Parallel lists for one parent's third-level children, built in the same loop so index i in
     * each refers to the same child.
     */
    class ChildAttributes constructor(childButtonArrayList: ArrayList<Button>, childTTIDArrayList: ArrayList<String>) {
        val childButtonArrayList: ArrayList<Button> = childButtonArrayList
        val childTTIDArrayList: ArrayList<String> = childTTIDArrayList
    }

    /**
     * Empty listener; collapseLayout passes it to ViewUtils.collapse, so nothing runs at any stage
     * of the animation.
     */
    class CollapseAnimationListener : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
        }
    }

    /**
     * Empty listener; expandLayout passes it to ViewUtils.expand, so nothing runs at any stage of
     * the animation.
     */
    class ExpandAnimationListener : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
        }
    }

}
