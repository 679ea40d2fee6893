/*
 * Runs the chat screen for a live room. onViewCreated sets up the shared view models, the join
 * button and three early observers. A handshake event from ChatsViewModel then calls initChatUi,
 * which reads ChatExtras from the arguments and runs setupChat to enter the group, build the
 * adapters and subscribe to the remaining LiveData. Incoming chat operations are upserted or
 * replaced through ChatsViewModel, and its chat-list LiveData feeds the adapter after
 * filterVisibleChats. Text, doubt and emoji messages all leave through sendChatMessage. Report and
 * block results rewrite copies of the matching chats and publish a new list, and EventBus delivery
 * runs only between onStart and onStop.
 */
package com.dornerio.tbapp.livechat_module.liveChat

import livechat.adapters.EmojiAdapter
import livechat.adapters.LiveChatAdapter
import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.LiveChatBinding
import app.chat.event.ChatTextClick
import app.chats.ChatsViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.skydoves.balloon.Balloon
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFailureAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.MasterclassChatStartedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.firebase.GroupInfo
import app.events.Event
import html.HtmlUtils
import app.emi.PrinoVexViewModel
import events.LivePollRelatedEvent
import events.MasterclassChatStartedEvent
import imagepreview.ImagePreviewDialogFragment
import livechat.ChatActionListener
import app.livechat.ui.ReportChatDialogFragment
import app.livechat.ui.ReportedDialogHolder
import app.livechat.ui.TroubleshootDialogFragment
import app.ui.ext.LiveDataUtils
import app.prefs.AppPrefs
import report.ReportRequest
import app.ui.util.ImageUtils
import app.ui.util.KeyboardUtilsKt
import app.ui.util.ThemeUtils
import app.ui.util.setThrottledClickListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Chat screen for a live room. Most view changes are driven by LiveData from the fragment-scoped
 * ChatsViewModel and the activity-scoped PrinoVexViewModel. Message actions arrive through
 * ChatActionListener.
 */
class LiveChatFragment : BaseFragment(), ChatActionListener {
    /**
     * Used as both the first delay and the period of the auto-refresh, so the first refreshStatus
     * call comes 30 seconds after setupChat.
     */
    private val refreshIntervalMs: Long = 30000L
    /**
     * Stays -1 until the shared view model's current live time emits. sendChatMessage stamps
     * whatever value it holds then onto each outgoing chat.
     */
    private var currentLiveTime: Long = -1L
    /**
     * Replaced by chatsViewModel.getCurrentUserRole() in loadUserRole. Only the copy that is sent carries
     * it.
     */
    private var userRole: String = "participant"
    /**
     * Holds the list last submitted to the adapter, already filtered by filterVisibleChats. The
     * report and block handlers build their rewritten lists from this copy, not from the LiveData
     * value.
     */
    private var chatMessages:ArrayList<Chat> = ArrayList()
    /**
     * Passed to EmojiAdapter by reference. onEmojisChanged clears and refills this same instance
     * in place, so the adapter keeps seeing it.
     */
    private var emojis:ArrayList<Emoji> = ArrayList()
    /**
     * Null until initChatUi reads the arguments. Doubt, emoji and report sends do nothing while it
     * is null, and onDoubtBitmapChanged requires it to be set.
     */
    private var chatExtras: ChatExtras? = null
    /**
     * Built by showDoubtTooltip. If there was no context at that moment it stays null, and the
     * show and hide tooltip events then do nothing.
     */
    private var tooltipBalloon:Balloon? = null




    /**
     * True between enterDoubtMode and exitDoubtMode. It decides which of the two the toggle button
     * calls, and whether setChatBottomMargin subtracts room for the doubt image.
     */
    private var isDoubtMode = false
    /**
     * Written by the scroll listener. It is false only when the list cannot scroll further down.
     * While it is false, new lists auto-scroll to the end and the scroll button shrinks.
     */
    private var isScrolledUp = false
    /**
     * Holds the latest screenshot shown in the doubt preview. resetDoubtInput clears it.
     */
    private var doubtBitmap:Bitmap? = null
    /**
     * Owns at most one single-thread scheduler. scheduleAutoRefresh replaces it, and onDestroyView
     * shuts it down and nulls it.
     */
    private var refreshScheduler: ScheduledExecutorService? = null
    /**
     * Holds the uploaded screenshot URL received in onDoubtImageChanged. It is attached as dbtImg
     * when the doubt is sent, and resetDoubtInput clears it.
     */
    private var doubtImageUrl:String? = null

    /**
     * Kept so the sheet can be dismissed on pause and before a new one replaces it.
     */
    private var troubleShootSheet: TroubleshootDialogFragment? = null
    /**
     * The report and block dialog fields each hold only the most recent dialog of their kind.
     * dismissAllDialogs closes them when picture-in-picture starts.
     */
    private var reportDialog: AlertDialog? = null
    private var blockUserDialog: AlertDialog? = null
    private var reportChatDialog: ReportChatDialogFragment? = null




    private var emojiAdapter: EmojiAdapter? = null
    private val pendingChats = ArrayList<Chat>()
    /**
     * Scoped to this fragment's own ViewModelStore through ViewModelStoreProvider and
     * FragmentOwnerProvider, not to the activity. It is created lazily on first access.
     */
    private val chatsViewModel: ChatsViewModel by createViewModelLazy(
        ChatsViewModel::class,
        ViewModelStoreProvider(FragmentOwnerProvider(this))
    )
    /**
     * Assigned in onCreateView. Every view access below needs it.
     */
    lateinit var binding: LiveChatBinding
    /**
     * Assigned only in setupRecyclerViews, which runs after the handshake. Code that reads
     * itemCount must not run before then.
     */
    lateinit var chatsAdapter: LiveChatAdapter
    /**
     * Activity-scoped, so the player side of the screen shares it. initViewModels sets it before
     * any observer reads it.
     */
    private lateinit var courseVideoSharedViewModel: PrinoVexViewModel



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its fields across configuration changes. The view is still
        // rebuilt, so onViewCreated and its setup run again.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.live_chat_fragment, container, false)
        return binding.root
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the periodic refreshStatus task together with the view. setupChat creates a new
        // scheduler the next time the chat is set up.
        refreshScheduler?.shutdownNow()
        refreshScheduler = null
        chatsViewModel.clear()
    }



    /**
     * EventBus calls this on the main thread for each ReportRequest posted while the fragment is
     * registered (onStart to onStop). It shows the reported dialog, then swaps the text of the
     * chat whose _id matches for a reported marker and publishes a fresh list. onChatListChanged
     * redraws from that list.
     */
    fun onEventMainThread(chatReported: ReportRequest) {
        resetChatReportState()
        // The matching chat is copied instead of changed in place, and every other chat is kept as
        // is.
        val updatedChatsList = chatMessages.toMutableList().map { chat ->
            if (chat._id == chatReported.getChatId()) {
               chat.copy(
                   text = ": [Message reported]",
                   isReported = true
               )
            } else chat

        }
        // A new ArrayList is set, so observers receive a different list object.
        chatsViewModel.getChatListLiveData().value = ArrayList(updatedChatsList)

    }


    override fun onPause() {
        super.onPause()
        // Closes the troubleshoot sheet whenever the fragment leaves the foreground.
        dismissTroubleShootSheet()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            // User is in PiP mode
            dismissAllDialogs()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("LIVE_CHAT","onResume")
        // Each resume re-checks the Firebase status for the room. This only happens once
        // chatExtras is set, which needs a handshake to have happened already.
        chatExtras?.roomName?.let { loadRoom(it) }
    }

    override fun onStart() {
        // Without this check, a second register call on the same subscriber would make EventBus
        // throw.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this))
            de.greenrobot.event.EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        de.greenrobot.event.EventBus.getDefault().unregister(this)
    }

    /**
     * The view models must exist before the observers use courseVideoSharedViewModel.
     * joinEmbeddedChat runs last, so the handshake observer is already attached when initFirebase
     * starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModels()
        registerListeners()
        observeViewModels()
        joinEmbeddedChat()
    }

    private fun initViewModels(){
        courseVideoSharedViewModel  = ViewModelProvider(requireActivity()).get(PrinoVexViewModel::class.java)

    }

    // Joins right away when the chat is embedded and has a stream url
    private fun joinEmbeddedChat() {
        val extras = getChatExtrasArgument()
        // Only an embedded chat with a non-empty stream URL starts Firebase right away. Otherwise
        // the join button starts it through startDoubtSession.
        if (extras != null && extras.isEmbedded) {
            if (extras.m3u8.isNotEmpty()) {
                chatsViewModel.initFirebase()
            }
        }
    }

    /**
     * Closes every dialog this fragment keeps a reference to. ReportedDialogHolder is touched only
     * while attached to an activity.
     */
    private fun dismissAllDialogs() {
        dismissBlockDialog()
        dismissReportDialog()
        if (activity != null) {
            ReportedDialogHolder.dismiss()
        }
        reportChatDialog?.dismiss()
    }




    private fun logNewMessageError(it: Throwable) {
        Log.e(TAG, "new message : ${it.message}")
    }


    /**
     * Sets the chat area's bottom margin from the keyboard height. When a doubt image is showing,
     * a fixed amount is subtracted: 400 becomes 250 in landscape and 150 in portrait, never going
     * below 0. Otherwise a height of zero or less becomes 0.
     */
    private fun setChatBottomMargin(bottomMargin: Int) {
        if (isLandScape()) {
            if (isDoubtMode && binding.chatUI.writeDoubtSpaceInclude.doubtImageContainer.getVisibility() == View.VISIBLE) {
                (binding.chatUI.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    (bottomMargin - 150).coerceAtLeast(0)
            } else {
                (binding.chatUI.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    if (bottomMargin <= 0) 0 else bottomMargin
            }
        } else {
            if (isDoubtMode && binding.chatUI.writeDoubtSpaceInclude.doubtImageContainer.getVisibility() == View.VISIBLE) {
                (binding.chatUI.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    (bottomMargin - 250).coerceAtLeast(0)
            } else {
                (binding.chatUI.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    if (bottomMargin <= 0) 0 else bottomMargin
            }
        }
        // The layout is requested after the params change so the new margin applies. The list then
        // scrolls to its end so the newest message stays above the keyboard.
        binding.chatUI.root.requestLayout()
        binding.chatRv.smoothScrollToPosition(chatsAdapter.itemCount);
    }

    /**
     * Swaps the normal input row for the doubt panel and carries the typed chat text over, so
     * switching modes keeps it. exitDoubtMode copies the text back the other way.
     */
    private fun enterDoubtMode() {
        binding.chatUI.writeDoubtSpaceInclude.root.visibility = View.VISIBLE
        binding.chatUI.writeInclude.root.visibility = View.GONE
        binding.chatUI.writeDoubtSpaceInclude.doubtEt.requestFocus()
        binding.chatUI.writeDoubtSpaceInclude.doubtEt.setText(binding.chatUI.writeInclude.chatEt.text.toString())
        binding.chatUI.toggleAskDoubtIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_dodger_blue_doubt_svg)
        // Resolves a theme attribute to a drawable id, so the highlighted toggle background
        // follows the current theme.
        val resId = ThemeUtils.resolveResourceId(
            binding.chatUI.toggleAskDoubtIv.context,
            com.dornerio.tbapp.resource_module.R.attr.circle_shape_for_ask_doubt
        )
        binding.chatUI.toggleAskDoubtIv.background = ContextCompat.getDrawable(binding.chatUI.toggleAskDoubtIv.context, resId)
        isDoubtMode = true
    }

    /**
     * Runs after an added message has been stored: it drops the empty state and re-applies the
     * scroll rule.
     */
    private fun onAddedMessageDone() {
        hideEmptyState()
        updateScrollState()
    }


    /**
     * Does nothing when detached or not visible. The first argument goes to the report dialog as
     * the message and to showBlockUserDialog, which passes it to blockUser. Each action opens its
     * follow-up dialog first and then dismisses this one.
     */
    private fun showMessageActionsDialog(
        chatMsg: String,
        chatId: String
    ) {
        val activity = activity ?: return

        if (isVisible) {
            val builder = AlertDialog.Builder(activity)
            val dialogLayout = LayoutInflater.from(activity)
                .inflate(R.layout.live_class_messeges_action,
                    activity.findViewById<ViewGroup>(android.R.id.content),
                    false)
            builder.setView(dialogLayout)
            reportDialog = builder.create()
            // A transparent window background lets only the inflated layout's own shape show.
            reportDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            reportDialog?.show()

            val reportActionTv = dialogLayout.findViewById<TextView>(R.id.reportActionTv)
            val blockActionTv = dialogLayout.findViewById<TextView>(R.id.blockActionTv)

            reportActionTv.setThrottledClickListener {
                showReportChatDialog(chatMsg, chatId)
                dismissReportDialog()
            }
            blockActionTv.setThrottledClickListener {
                showBlockUserDialog(chatMsg)
                dismissReportDialog()
            }
        }
    }


    /**
     * Hides the keyboard, then fades the overlay from half to full opacity over 300 ms. Making it
     * clickable and focusable lets it take touches meant for the views beneath.
     */
    private fun showDimmedOverlay() {
        activity?.let { KeyboardUtilsKt.hideKeyboard(it) }
        val alphaAnimation: Animation = AlphaAnimation(0.5f, 1.0f)
        alphaAnimation.duration = 300
        alphaAnimation.fillAfter = false
        binding.overlayView.startAnimation(alphaAnimation)
        binding.overlayView.visibility = View.VISIBLE
        binding.overlayBackgroundView.visibility = View.VISIBLE
        binding.overlayView.isClickable = true
        binding.overlayView.isFocusable = true
    }

    private fun onOverlayChanged(it: Boolean?) {
        if (it == true) {
            showDimmedOverlay()
        } else {
            hideOverlay()
        }
    }

    /**
     * The result of replaceChat is the updated list that onChatOperation publishes through
     * setChatList.
     */
    private fun processChangedMessage(it: Any) = chatsViewModel.replaceChat(it as Chat)

    /**
     * Makes bannerView visible when the animation starts and moves it back to a translation of 0.
     * slideOutPinnedMessage reverses this.
     */
    private fun slideInPinnedMessage() {
        val animatorListener = object : Animator.AnimatorListener {

            override fun onAnimationStart(p0: Animator) {
                binding.bannerView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(p0: Animator) {
                Log.d(TAG, "")
            }

            override fun onAnimationCancel(p0: Animator) {
            }
            override fun onAnimationRepeat(p0: Animator) {
            }

        }
        binding.bannerView.animate()?.translationY(0f)?.setListener(animatorListener)
    }

    /**
     * Shows the chat status prompt. If the shared view model already reports the chat as shown, it
     * requests chat start at once instead of waiting for onVisibilityChanged.
     */
    private fun showCourseVideoPrompt() {
        binding.chatStatusView.visibility = View.VISIBLE
        binding.loaderView.visibility = View.GONE
        if(courseVideoSharedViewModel.getShowChat()?.value == true){
            startDoubtFlow()
        }
    }


    private fun logChangeMessageError(it: Throwable) {
        Log.e(TAG, "change message : ${it.message}")
    }

    private fun showPlaceholderState() {
        binding.placeholderView?.visibility = View.VISIBLE
        binding.loaderView.visibility = View.GONE
    }

    /**
     * A width of 0 collapses the chat space while the keyboard is up. restoreChatSpaceWidth later
     * sets 150 or 200 dp again.
     */
    private fun collapseChatSpace() {
        val layoutParams = binding.chatUI.chatSpaceRl.layoutParams
        layoutParams.width = 0
        binding.chatUI.chatSpaceRl.layoutParams = layoutParams
        binding.chatUI.chatSpaceRl.requestLayout()
        binding.chatUI.emojiInclude.root.visibility = View.GONE
    }

    /**
     * Publishing here sends the list through onChatListChanged, which filters and submits it.
     */
    private fun setChatList(it: ArrayList<Chat>) {
        chatsViewModel.getChatListLiveData().value = it
    }

    private fun showChatLayout() {
        binding.chatUI.root.visibility = View.VISIBLE
    }


    /**
     * One 500 ms fade is shared by both views. keyboardDismissView becomes visible so a tap on it
     * can hide the keyboard.
     */
    private fun fadeInDoubtViews() {
        val alphaAnimation: Animation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.duration = 500
        alphaAnimation.fillAfter = false
        binding.chatUI.chatInputContainer.startAnimation(alphaAnimation)
        binding.keyboardDismissView.startAnimation(alphaAnimation)
        binding.keyboardDismissView.visibility = View.VISIBLE
    }

    private fun logUpdateError(it: Throwable) {
        Log.e(TAG, "Error : updating message")
    }

    /**
     * Starts fully transparent and fades to opaque over 2 seconds. The null listener clears any
     * listener left on this view's animator.
     */
    private fun fadeInPinnedMessage() {
        binding.pinnedTextMessageCL.root.alpha = 0f
        binding.pinnedTextMessageCL.root.visibility = View.VISIBLE
        binding.pinnedTextMessageCL.root.animate()
            .alpha(1f)
            .setDuration(2000)
            .setListener(null)
    }


    /**
     * These three observers are attached in onViewCreated, before the handshake; every other
     * observer waits for setupChat. Each one reads its Event through getContentIfNotHandled and
     * ignores a null result.
     */
    private fun observeViewModels() {
        LiveDataUtils.toLiveData(chatsViewModel.getPollFailureLiveData()).let { liveData ->
            liveData.observe(viewLifecycleOwner) {
                it?.let {
                    // The failure is logged only with a non-null payload and while a context is
                    // attached.
                    val castedObject = it.getContentIfNotHandled() as PrinoVexFailureAttributes?
                    if (castedObject != null && this@LiveChatFragment.context != null) {
                        Analytics.logEvent(
                                LivePollRelatedEvent(castedObject, "live_chat_issue"),
                                this@LiveChatFragment.context
                            )
                    }
                }
            }
        }

        LiveDataUtils.toLiveData(chatsViewModel.getHandshakeLiveData()).let { liveData ->
            liveData.observe(viewLifecycleOwner) {
                it?.let {
                    // Any non-null payload, true or false, starts the chat UI.
                    val isChatStarted = it.getContentIfNotHandled() as Boolean?
                    if (isChatStarted != null)
                        initChatUi()
                }
            }
        }

        LiveDataUtils.toLiveData(chatsViewModel.getFirebaseStatusLiveData()).let { liveData ->
            liveData.observe(viewLifecycleOwner) {
                it?.let {
                    // Any non-null payload, true or false, shows the join panel.
                    val showDoubtView = it.getContentIfNotHandled() as Boolean?
                    if (showDoubtView != null)
                        showDoubtPanel()
                }
            }
        }
    }

    /**
     * Shows the reported-message dialog only while attached and visible.
     */
    private fun resetChatReportState() {
        if (activity != null && isVisible)
            ReportedDialogHolder.show(activity!!)
    }

    private fun getChatExtrasArgument(): ChatExtras? {
        return arguments?.getParcelable(chatExtrasArgKey())
    }

    /**
     * Reveals the join panel and its content, hides loader and progress, and tells the shared view
     * model the join control is visible.
     */
    private fun showDoubtPanel() {
        if (binding.joinChatLayout.root.visibility == View.GONE)
            binding.joinChatLayout.root.visibility = View.VISIBLE
        binding.joinChatLayout.joinChatContent.visibility = View.VISIBLE
        binding.loaderView.visibility = View.GONE
        courseVideoSharedViewModel.setJoinChatVisible(true)
        binding.joinChatLayout.joinChatProgress.visibility = View.GONE
    }

    /**
     * Without course video extras the attributes keep their defaults. With extras, the chat text
     * becomes the title, and a null text or null group tags become empty strings.
     */
    private fun buildChatStartedAttributes(chat: Chat): MasterclassChatStartedEventAttributes =
        MasterclassChatStartedEventAttributes()
            .apply {
                val courseVideoExtras = getCourseVideoExtrasArgument()
                if (courseVideoExtras != null) {
                    productID = courseVideoExtras.productId
                    productName = courseVideoExtras.productName
                    entityID = courseVideoExtras.entityId
                    entityName = courseVideoExtras.entityName
                    screen = "CourseVideo"
                    target = courseVideoExtras.target
                    label = courseVideoExtras.label
                    title = chat.text ?: ""
                    groupTagID = courseVideoExtras.groupTagID ?: ""
                    groupTag = courseVideoExtras.groupTag ?: ""
                }
            }

    /**
     * Called from showCourseVideoPrompt and onVisibilityChanged, the two places that open the chat
     * once the prompt applies.
     */
    private fun startDoubtFlow(){
        chatsViewModel.requestChatStart()
    }

    /**
     * Called from setupRecyclerViews after chatsAdapter is assigned, because onChatListChanged
     * submits to it.
     */
    private fun observeChatLiveData() {
        chatsViewModel.getChatsLoadedLiveData().observe(viewLifecycleOwner) {
            hideLoader(it)
        }
        chatsViewModel.getTimerLiveData().observe(viewLifecycleOwner) {
            onCourseVideoTimeChanged(it)
        }
        chatsViewModel.getChatListLiveData().observe(viewLifecycleOwner) {
            onChatListChanged(it)
        }
    }


    /**
     * Copies each non-null ban status into the user-banned LiveData, which observeDoubtState turns
     * into layout changes.
     */
    private fun observeChatFlags() {
        chatsViewModel.getUserBanStatusLiveData().observe(viewLifecycleOwner) {
            forwardAllowedState(it)
        }
    }


    /**
     * Hides the loader on every emission, whatever the value is.
     */
    private fun hideLoader(it: Boolean?) {
        binding.loaderView.visibility = View.GONE
    }

    private fun getCourseVideoExtrasArgument(): CourseVideoExtras? =
        arguments?.getParcelable(courseVideoArgKey())

    private fun forwardAllowedState(it: Boolean?) {
        if (it != null)
            chatsViewModel.getUserBannedLiveData().value = it

    }

    /**
     * Seeks the shared player to a non-null time carried by the event.
     */
    private fun onCourseVideoTimeChanged(it: Event<*>?) {
        if (it != null) {
            val time = it.getContentIfNotHandled() as Long?
            if (time != null) {
                courseVideoSharedViewModel.seekTo(time)
            }
        }
    }

    private fun slideOutPinnedMessage() {
        val animatorListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                binding.bannerView.visibility = View.GONE
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }


        }

        // Moves the banner up by the header's current height, relative to where it is now. The
        // listener hides it when the move ends.
        binding.bannerView?.animate()?.translationYBy(-(binding.headerView.height.toFloat()))
            ?.setListener(animatorListener)
    }


    private fun observeGroupInfo() {
        LiveDataUtils.toLiveData(chatsViewModel.getGroupInfoLiveData()).let { liveData ->
            liveData.observe(viewLifecycleOwner) {
                onGroupStatusChanged(it)
            }
        }
    }


    /**
     * Null or empty lists are ignored, so the previous messages stay on screen. Otherwise the
     * filtered list replaces chatMessages and is submitted. When the user is at the bottom, the
     * scroll to the received list's size is posted to the main looper, so it runs after the
     * current work.
     */
    private fun onChatListChanged(it: ArrayList<Chat>?) {
        if(it.isNullOrEmpty().not()) {
            chatMessages = chatsViewModel.filterVisibleChats(it!!)
            chatsAdapter.submitList(chatMessages)
            binding.loaderView.visibility = View.GONE
            if (!isScrolledUp) {
                Handler(Looper.getMainLooper()).postDelayed({
                    scrollToLatest(it)
                }, 0)

                hideScrollButton()
            }
            hideEmptyState()
        }
    }

    private fun hideEmptyState() {
        if (binding.emptyStateView.visibility == View.VISIBLE)
            binding.emptyStateView.visibility = View.GONE
        binding.loaderView.visibility = View.GONE
    }

    /**
     * Requires a non-null status. updateChatStatus also needs the group info LiveData to hold a
     * value.
     */
    private fun onGroupStatusChanged(it: GroupInfo) {
        updateChatStatus(it.status!!)
    }

    private fun scrollToLatest(it: ArrayList<Chat>) {
        binding.chatRv.smoothScrollToPosition(it.size)
    }

    private fun hideScrollButton() {
        binding.scrollToBottomFab.shrink()
    }

    private fun observeChatStatus() {
        chatsViewModel.getChatStatus().observe(viewLifecycleOwner) {
            onChatStatusChanged(it)
        }
    }

    /**
     * Hides only the join content, leaving the panel root and the progress indicator as they are.
     */
    private fun hideDoubtIcon() {
        binding.joinChatLayout.joinChatContent.visibility = View.GONE
    }

    private fun onChatStatusChanged(it: Int) {
        updateChatStatus(it)
    }


    /**
     * Removes the whole join panel once the handshake starts the chat UI.
     */
    private fun hideDoubtPanel() {
        binding.joinChatLayout.root.visibility = View.GONE
        binding.loaderView.visibility = View.GONE
    }

    /**
     * The shared view model's keyboard height drives onPlayerStateChanged. If it returns null,
     * nothing is observed.
     */
    private fun observeCourseVideoState() {
        courseVideoSharedViewModel.getKeyboardHeight()?.let {
            LiveDataUtils.toLiveData(it)?.observe(viewLifecycleOwner) {
                onPlayerStateChanged(it)
            }
        }
    }


    private fun hideDoubtPlaceholder() {
        binding.placeholderView?.visibility = View.GONE
        binding.loaderView.visibility = View.GONE
    }

    private fun onPlayerStateChanged(it: Int) {
        onKeyboardHeightChanged(it)
    }


    private fun dismissTroubleShootSheet() {
        troubleShootSheet?.dismiss()
    }

    /**
     * Any banned-users update re-publishes the current chat list, so onChatListChanged filters it
     * again.
     */
    private fun observeChatListVisibility() {
        chatsViewModel.getBannedUsersLiveData().observe(viewLifecycleOwner) {
            onChatListUpdated(it)
        }
    }

    /**
     * INVISIBLE keeps the chat layout's space in the parent, unlike GONE.
     */
    private fun hideChatLayout() {
        binding.chatUI.root.visibility = View.INVISIBLE
    }

    private fun onChatListUpdated(it: ArrayList<*>?) {
        it?.let {
            refreshChatList()
        }
    }

    /**
     * observeChatState and enterGroup come first. setupRecyclerViews runs before
     * observeCourseVideoChat and the chat-list observers, which read chatsAdapter.
     * scheduleAutoRefresh replaces any earlier scheduler. loadUserRole runs last, so a message
     * sent earlier carries the default role.
     */
    private fun setupChat(chatExtras: ChatExtras) {
        observeChatState()
        chatsViewModel.enterGroup(chatExtras.roomName)
        observeCourseVideoState()
        observeGroupInfo()
        setupRecyclerViews()
        observeCourseVideoChat()
        setupSendChatClick(chatExtras.roomName)
        observeChatFlags()
        observeDoubtState()
        observePinnedChat()
        observeChatListVisibility()
        observeChatBanner()
        observeChatStatus()
        scheduleAutoRefresh()
        loadUserRole()
    }

    private fun observePinnedChat() {
        chatsViewModel.getPinnedMessageLiveData().observe(viewLifecycleOwner) {
            onPinnedChatChanged(it)
        }
    }


    /**
     * The chat list scrolls vertically and the emoji strip horizontally. The emoji adapter shares
     * the emojis list that onEmojisChanged refills.
     */
    private fun setupRecyclerViews() {
        val layoutManagerVertical = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.chatUI.emojiInclude.emojiRv.let { recyclerView ->
            recyclerView.layoutManager = linearLayoutManager
        }
        binding.chatRv.let { recyclerView ->
            recyclerView.layoutManager = layoutManagerVertical
            chatsAdapter = LiveChatAdapter(chatsViewModel.getChatRepository(), this)
            emojiAdapter = EmojiAdapter(emojis, this)
            recyclerView.adapter = chatsAdapter
            binding.chatUI.emojiInclude.emojiRv.adapter = emojiAdapter
        }
        observeChatLiveData()
        hideScrollButton()
    }

    /**
     * The click is throttled. Text that fails isMessageValid stays in the field. Valid text is
     * trimmed and sent as a plain Chat, then the field is cleared and the keyboard hidden without
     * waiting for the send result.
     */
    private fun setupSendChatClick(roomName: String) {
        binding.chatUI.writeInclude.sendChatIv.setThrottledClickListener {
            val text = binding.chatUI.writeInclude.chatEt?.text
            if (text != null) {
                val message = text.toString()
                if (isMessageValid(message)) {
                    sendChatMessage(roomName, Chat().copy(text = message.trim()))
                    binding.chatUI.writeInclude.chatEt?.text?.clear()
                    KeyboardUtilsKt.hideKeyboardFrom(binding.chatUI.writeInclude.chatEt, requireContext())
                }
            }
        }
    }

    private fun onPinnedChatChanged(it: Chat?) {
        it?.let {
            showPinnedMessage(it)
        }
    }

    private fun loadUserRole() {
        userRole = chatsViewModel.getCurrentUserRole()
    }

    /**
     * true runs showChatLayoutAnimated and false runs hideChatLayoutAnimated; null is ignored.
     */
    private fun observeDoubtState() {
        chatsViewModel.getUserBannedLiveData().observe(viewLifecycleOwner) {
            applyToggleState(it)
        }
    }

    // Refreshes the chat state at a fixed interval
    private fun scheduleAutoRefresh() {
        // Shutting down the earlier scheduler first keeps a single refresh task running.
        refreshScheduler?.shutdownNow()
        val scheduler = Executors.newSingleThreadScheduledExecutor()
        refreshScheduler = scheduler
        // The task runs on the scheduler's own thread, not the main thread. If one run throws,
        // scheduleAtFixedRate stops all later runs.
        scheduler.scheduleAtFixedRate({
            chatsViewModel.refreshStatus()
        }, refreshIntervalMs, refreshIntervalMs, TimeUnit.MILLISECONDS)
    }

    private fun applyToggleState(it: Boolean?) {
        it?.let {
            if (it)
                showChatLayoutAnimated()
            else
                hideChatLayoutAnimated()
        }
    }


    /**
     * Registers the remaining chat and shared-player observers. Observers on the shared view model
     * are skipped when its getter returns null.
     */
    private fun observeChatState() {
        LiveDataUtils.toLiveData(chatsViewModel.getHandshakeErrorLiveData()).let { liveData ->
            liveData.observe(viewLifecycleOwner) {
                it?.let {
                    showTroubleShootSheet(it)
                }
            }
        }
        chatsViewModel.getEmojiLiveData().observe(viewLifecycleOwner) {
        }

        LiveDataUtils.toLiveData(chatsViewModel.getBlockedStatusEvent()).let { liveData ->
            liveData.observe(viewLifecycleOwner) {
                it?.let {
                    onBlockedChanged(it)
                }
            }
        }
        LiveDataUtils.toLiveData(chatsViewModel.getChatEnabledLiveData()).let { liveData ->
            liveData.observe(viewLifecycleOwner) {
                it?.let {
                    onChatEnabledChanged(it)
                }
            }
        }
        LiveDataUtils.toLiveData(chatsViewModel.getClassFinishedLiveData()).let { liveData ->
            liveData.observe(viewLifecycleOwner) {
                it?.let {
                    onEnabledChanged(it)
                }
            }
        }
        // Visibility changes can start the chat through onVisibilityChanged.
        courseVideoSharedViewModel.getShowChat()?.let {
            LiveDataUtils.toLiveData(it)?.observe(viewLifecycleOwner) {
                onVisibilityChanged(it)
            }
        }
        LiveDataUtils.toLiveData(chatsViewModel.getBlockResultLiveData()).let { liveData ->
            liveData.observe(viewLifecycleOwner) {
                onUserBlocked(it)
            }
        }
        LiveDataUtils.toLiveData(chatsViewModel.getUnblockResultLiveData()).let { liveData ->
            liveData.observe(viewLifecycleOwner) {
                onUserUnblocked(it)
            }
        }
        LiveDataUtils.toLiveData(chatsViewModel.getEmojiLiveData()).let { liveData ->
            liveData.observe(viewLifecycleOwner) {
                onEmojisChanged(it)
            }
        }
        LiveDataUtils.toLiveData(chatsViewModel.getHideTooltipEvent()).let { liveData ->
            liveData.observe(viewLifecycleOwner) {
                dismissTooltip(it)
            }
        }
        LiveDataUtils.toLiveData(chatsViewModel.getShowTooltipEvent()).let { liveData ->
            liveData.observe(viewLifecycleOwner) {
                onGotItTooltipChanged(it)
            }
        }
        LiveDataUtils.toLiveData(chatsViewModel.getMessageLiveData()).let { liveData ->
            liveData.observe(viewLifecycleOwner) {
                onDoubtImageChanged(it)
            }
        }
        courseVideoSharedViewModel.getShowOverlay()?.let {
            LiveDataUtils.toLiveData(it)?.observe(viewLifecycleOwner) {
                onOverlayChanged(it)
            }
        }
        courseVideoSharedViewModel.getDoubtScreenshot()?.let {
            LiveDataUtils.toLiveData(it)?.observe(viewLifecycleOwner) {
                onDoubtBitmapChanged(it)
            }
        }
        // Scrolls to the adapter's end on each scroll-to-bottom event from the shared view model.
        LiveDataUtils.toLiveData(courseVideoSharedViewModel.getScrollToBottomEvent()).observe(viewLifecycleOwner) {
            binding.chatRv.smoothScrollToPosition(chatsAdapter.itemCount)
        }
        courseVideoSharedViewModel.getCurrentLiveTime()?.let {
            LiveDataUtils.toLiveData(it)?.observe(viewLifecycleOwner) {
                onCurrentLiveTimeChanged(it)
            }
        }
    }

    /**
     * true dismisses any open sheet before showing a new one, so only one is held. false only
     * dismisses.
     */
    private fun showTroubleShootSheet(it: Event<*>?) {
        it?.let {
            val shouldShow = it.getContentIfNotHandled() as Boolean?
            shouldShow?.let {
                if (it) {
                    dismissTroubleShootSheet()
                    troubleShootSheet = TroubleshootDialogFragment.newInstance()
                    troubleShootSheet?.show(parentFragmentManager, "LiveChatTroubleShootBottomSheetDialogFragment")
                } else dismissTroubleShootSheet()
            }
        }
    }

    /**
     * requireActivity means this must run while attached.
     */
    private fun trackChatStarted(it: Chat) {
        Analytics.logEvent(
                MasterclassChatStartedEvent(buildChatStartedAttributes(it)),
                requireActivity()
            )
    }

    /**
     * Reads the doubt field at call time, so it must run before clearChatText empties that field,
     * as the send click does.
     */
    private fun sendDoubtWithText(it:Chat) {
        sendDoubtChat(it.copy(text = binding.chatUI.writeDoubtSpaceInclude.doubtEt.text.toString()))
    }

    private fun onBlockedChanged(it: Event<*>?) {
        if (it != null) {
            val userBlockedValue = it.getContentIfNotHandled() as Boolean?
            if (userBlockedValue != null)
                courseVideoSharedViewModel?.setUserBlocked(userBlockedValue)
        }
    }
    /**
     * Marks the chat as a doubt before sending. Without chatExtras nothing is sent.
     */
    private fun sendDoubtChat(chat: Chat) {
        chatExtras?.let {
            chat.msgType = "type_doubt"
            sendChatMessage(it.roomName, chat)
        }
    }

    private fun onChatEnabledChanged(it: Event<*>?) {
        if (it != null) {
            val chatEnabledValue = it.getContentIfNotHandled() as Boolean?
            if (chatEnabledValue != null)
                courseVideoSharedViewModel?.setChatEnabled(chatEnabledValue)
        }
    }

    /**
     * Marks the chat as an emoji before sending. Without chatExtras nothing is sent.
     */
    private fun sendEmojiChat(chat: Chat) {
        chatExtras?.let {
            chat.msgType = "type_emoji"
            sendChatMessage(it.roomName, chat)
        }
    }

    /**
     * Any non-null value sets chat-closed to that value and then forces status 2, the placeholder
     * branch of updateChatStatus.
     */
    private fun onEnabledChanged(it: Event<*>?) {
        if (it != null) {
            val isChatEnabled = it.getContentIfNotHandled() as Boolean?
            isChatEnabled?.let {
                courseVideoSharedViewModel?.setChatClosed(it)
                updateChatStatus(2)
            }
        }
    }

    /**
     * Runs from initChatUi on each handshake. Each run adds another text watcher and scroll
     * listener, while the click and touch listeners are replaced.
     */
    private fun setupClickListeners() {
        binding.chatUI.toggleAskDoubtIv.setOnClickListener {
            onAskDoubtClicked(it)
        }
        binding.keyboardDismissView.setOnClickListener {
            onDoubtHelpClicked(it)
        }
        binding.chatUI.writeDoubtSpaceInclude.doubtEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the send icon only while the doubt field has text; a null s counts as
                // non-empty here.
                if (s?.isEmpty() != true) {
                    binding.chatUI.writeDoubtSpaceInclude.sendDoubtIv.visibility = View.VISIBLE
                } else {
                    binding.chatUI.writeDoubtSpaceInclude.sendDoubtIv.visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
        binding.chatUI.writeInclude.chatEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the chat send icon only while the chat field has text; a null s counts as
                // non-empty here.
                if (s?.isEmpty() != true) {
                    binding.chatUI.writeInclude.sendChatIv.visibility = View.VISIBLE
                } else {
                    binding.chatUI.writeInclude.sendChatIv.visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable?) {


            }
        })
        // Posts the screenshot request. onDoubtBitmapChanged handles bitmaps that arrive from the
        // shared view model's doubt screenshot LiveData.
        binding.chatUI.writeDoubtSpaceInclude.captureDoubtSnapIv.setThrottledClickListener {
            ScreenShotDoubtEvent()
        }
        // The URL and text go into the chat before clearChatText and resetDoubtInput wipe them.
        // exitDoubtMode then copies the now empty doubt text into the chat field.
        binding.chatUI.writeDoubtSpaceInclude.sendDoubtIv.setThrottledClickListener {
            val chat = Chat()
            chat.dbtImg = doubtImageUrl
            sendDoubtWithText(chat)
            clearChatText()
            resetDoubtInput()
            exitDoubtMode()
        }

        binding.chatUI.writeDoubtSpaceInclude.removeDoubtImageIv.setOnClickListener {
            resetDoubtInput()
        }


        binding.scrollToBottomFab.setOnClickListener {
            onScrollButtonClicked(it)
        }
        binding.chatRv.setOnTouchListener { view, motionEvent ->
            onChatTouch(view, motionEvent)
        }


        // canScrollVertically(1) is false only at the bottom, which shrinks the button and clears
        // the flag. Any other scroll, even a downward one, sets isScrolledUp.
        binding.chatRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var scrolledUp = true
                if (!recyclerView.canScrollVertically(1)) {
                    hideScrollButton()
                    scrolledUp = false
                }
                this@LiveChatFragment.setScrolledUp(scrolledUp)
            }
        })
    }

    /**
     * Requests chat start only when chat becomes shown while the status prompt is visible, which
     * updateChatStatus sets for status 1.
     */
    private fun onVisibilityChanged(it: Boolean?) {
        if (it == true) {
            if (binding.chatStatusView.visibility == View.VISIBLE) {
                startDoubtFlow()
            }
        }
    }

    private fun onDoubtHelpClicked(view: View) {
        hideKeyboard()
    }

    /**
     * The pair's first value is the blocked user's id. The snackbar's Unblock action passes the
     * same pair back, and every chat from that user is replaced by a blocked-marker copy in a new
     * list.
     */
    private fun onUserBlocked(it: Event<*>) {
        val blockedData = it.getContentIfNotHandled() as Pair<*, *>?
        blockedData?.let {
            Snackbar.make(binding.root, "The user has been blocked", Snackbar.LENGTH_SHORT)
                .setAction("Unblock") { view ->
                    unblockUser(blockedData, view)
                }.show()

            // Extract list
            val currentList = chatMessages.toMutableList()
            var index = 0
            for (chat in currentList) {
                if (chat.userId == blockedData.first) {
                    val blockedChat = chat.copy(
                        text = ": [User Blocked]",
                        isBlocked = true
                    )
                    currentList[index] = blockedChat
                }
                index++
            }

            // Update the list inside the ViewModel
            chatsViewModel.getChatListLiveData().value = ArrayList(currentList)
        }
    }

    private fun unblockUser(blockedData: Pair<*, *>, view: View) {
        // The first value must be a String, or the cast throws.
        chatsViewModel.unblockUser(blockedData.first as String)
    }

    private fun onScrollButtonClicked(view: View) {
        hideScrollButton()
        binding.chatRv.smoothScrollToPosition(chatsAdapter.itemCount);
    }

    private fun onUserUnblocked(it: Event<*>) {
        val unblocked = it.getContentIfNotHandled() as Boolean?
        unblocked?.let {
            Snackbar.make(binding.root, "The user has been unblocked", Snackbar.LENGTH_SHORT)
                .show()
        }
    }


    /**
     * Stops parent views from taking the gesture from press to release, so drags scroll this list
     * even inside a scrolling parent. The event is passed on to the view and reported as consumed.
     */
    private fun onChatTouch(v: View, m: MotionEvent): Boolean {
        when (m.action) {
            MotionEvent.ACTION_DOWN -> {
                // Disallow the parent to intercept touch events.
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                // Allow the parent to intercept touch events.
                v.parent.requestDisallowInterceptTouchEvent(false)
            }

        }
        v.onTouchEvent(m)
        return true
    }

    /**
     * Refills the shared list in place and redraws the whole emoji adapter.
     */
    private fun onEmojisChanged(it: List<Emoji>) {
        emojis.clear()
        emojis.addAll(it)
        emojiAdapter?.notifyDataSetChanged()
    }


    private fun onAskDoubtClicked(view: View) {
        if (!isDoubtMode)
            enterDoubtMode()
        else
            exitDoubtMode()
    }


    /**
     * Any non-null event content dismisses the balloon, whatever its value.
     */
    private fun dismissTooltip(it: Event<*>?) {
        if (it != null && it.getContentIfNotHandled() as Boolean? != null) {
            tooltipBalloon?.dismiss()
        }
    }


    /**
     * Needs chatExtras for the room name; without it no dialog opens.
     */
    private fun showReportChatDialog(chatMsg:String,chatId: String) {
        if (parentFragmentManager != null) {
            chatExtras?.let {
                reportChatDialog = ReportChatDialogFragment.newInstance(it.roomName, chatMsg, chatId)
                val ft = parentFragmentManager;
                reportChatDialog?.show(ft, "ReportChatDialogFragment")
            }
        }
    }

    /**
     * Shows the balloon below the doubt toggle with a y offset of 2. Its got-it button records the
     * tooltip as shown in the view model.
     */
    private fun onGotItTooltipChanged(it: Event<*>?) {
        if (it != null) {
            val showTooltip = it.getContentIfNotHandled() as Boolean?
            if (showTooltip != null) {
                tooltipBalloon?.showAlignBottom(binding.chatUI.toggleAskDoubtIv, 0, 2)
                tooltipBalloon?.getContentView()
                    ?.findViewById<MaterialButton>(R.id.gotItBtn)
                    ?.setThrottledClickListener {
                    chatsViewModel.setTooltipShown(true)
                }
            }
        }
    }


    /**
     * Sets 150 dp in landscape and 200 dp in portrait, converted to pixels, and shows the emoji
     * strip again.
     */
    private fun restoreChatSpaceWidth() {
        val param = binding.chatUI.chatSpaceRl.layoutParams
        if (isLandScape()) {
            param.width = HtmlUtils.dpToPx(150)
        } else {
            param.width = HtmlUtils.dpToPx(200)
        }
        binding.chatUI.chatSpaceRl.layoutParams = param
        binding.chatUI.chatSpaceRl.requestLayout()
        binding.chatUI.emojiInclude.root.visibility = View.VISIBLE
    }


    /**
     * Stores the uploaded screenshot URL for the next doubt send and hides the upload loader
     * started in onDoubtBitmapChanged.
     */
    private fun onDoubtImageChanged(it: Event<*>) {
        val imageUrl = it.getContentIfNotHandled() as String?
        imageUrl?.let {
            doubtImageUrl = it
            binding.chatUI.writeDoubtSpaceInclude.doubtImageLoader.visibility = View.GONE
        }
    }

    private fun hideDoubtSendButton() {
        binding.chatUI.writeDoubtSpaceInclude.sendDoubtIv.visibility = View.GONE
    }

    /**
     * Started by the join button: starts Firebase, hides the join content and shows progress until
     * the handshake or status events update the panel.
     */
    private fun startDoubtSession(){
        chatsViewModel.initFirebase()
        hideDoubtIcon()
        binding.joinChatLayout.joinChatProgress.visibility = View.VISIBLE
        binding.loaderView.visibility = View.GONE
    }

    /**
     * Shows the preview with a loader and hides the capture button. It saves the bitmap with the
     * room name, which requires chatExtras, and uploads the saved path. The URL returns through
     * onDoubtImageChanged.
     */
    private fun onDoubtBitmapChanged(it: Bitmap) {
        doubtBitmap = it
        binding.chatUI.writeDoubtSpaceInclude.doubtImageIv.setImageBitmap(doubtBitmap)
        binding.chatUI.writeDoubtSpaceInclude.doubtImageContainer.visibility = View.VISIBLE
        binding.chatUI.writeDoubtSpaceInclude.doubtImageLoader.visibility = View.VISIBLE
        binding.chatUI.writeDoubtSpaceInclude.captureDoubtSnapIv.visibility = View.GONE
        val imagePath =
            ImageUtils.saveBitmap(requireContext(), doubtBitmap!!, chatExtras?.roomName!!)
        chatsViewModel.uploadDoubtScreenshot(imagePath)
    }


    /**
     * Extends the button while scrolled up and shrinks it otherwise. When the button isn't shown,
     * the list scrolls to its end.
     */
    private fun updateScrollState() {
        if (isScrolledUp) {
            binding.scrollToBottomFab?.extend()
        } else {
            binding.scrollToBottomFab.shrink()
        }
        if (!binding.scrollToBottomFab.isShown) {
            binding.chatRv?.smoothScrollToPosition(chatsAdapter.itemCount)
        }
    }

    /**
     * A pinned chat without a userId hides the pinned banner. Otherwise name, avatar and text are
     * filled in before the fade-in.
     */
    private fun showPinnedMessage( pinnedChat: Chat) {
        if (pinnedChat.userId == null) {
            binding.pinnedTextMessageCL.root.visibility = View.GONE
        } else {
            setPinnedUserName(binding.pinnedTextMessageCL.pinnedUserNameTV, pinnedChat)
            loadAvatar(binding.pinnedTextMessageCL.pinnedUserIV, pinnedChat)
            setPinnedText(binding.pinnedTextMessageCL.pinnedChatTV, pinnedChat)
            fadeInPinnedMessage()
        }
    }




    /**
     * A height above 0 counts as keyboard open: the chat space collapses and the doubt views fade
     * in. At 0 or below the dismiss area hides and the width returns. The margin is then set from
     * the same value.
     */
    private fun onKeyboardHeightChanged(it: Int) {
        if (it > 0) {
            collapseChatSpace()
            fadeInDoubtViews()
        } else {
            binding.keyboardDismissView.visibility = View.GONE
            restoreChatSpaceWidth()
        }
        setChatBottomMargin(it)
    }

    private fun sendChatMessage(roomName: String, chat: Chat) {
        // The Firebase TIMESTAMP placeholder is resolved to server time when written. The live
        // time is also set on the original chat.
        chat.createdOnServerTimestamp = com.google.firebase.database.ServerValue.TIMESTAMP
        chat.currentLiveTime = currentLiveTime
        // Only the sent copy carries role and device info; onMessageSent receives the original
        // chat. Sending runs on the io scheduler and the result is handled on the main thread.
        val tempChat = chat.copy(
            role = userRole,
            deviceInfo = AppPrefs.getDeviceInfo()
        )
        chatsViewModel.sendMessage(roomName, tempChat)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ onMessageSent(chat, it) }, {
                // On failure only a snackbar appears; the input was already cleared by the caller.
                Snackbar.make(binding.root, "Message could not be sent", Snackbar.LENGTH_SHORT).show()
            })
    }

    /**
     * The argument is passed unchanged to blockUser when the block button is pressed. Cancel only
     * closes the dialog.
     */
    private fun showBlockUserDialog(chatUserId:String) {
        val activity = activity
        if (activity != null && isVisible) {
            val builder = AlertDialog.Builder(activity)
            val dialogLayout = LayoutInflater.from(activity)
                .inflate(R.layout.block_user_dialog,
                    activity.findViewById<ViewGroup>(android.R.id.content),
                    false)
            builder.setView(dialogLayout)
            blockUserDialog = builder.create()
            blockUserDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            blockUserDialog?.show()
            dialogLayout.findViewById<MaterialButton>(R.id.blockBtn).setThrottledClickListener {
                chatsViewModel.blockUser(chatUserId)
                dismissBlockDialog()

            }

            dialogLayout.findViewById<MaterialButton>(R.id.cancelBtn).setThrottledClickListener {
                dismissBlockDialog()
            }
        }
    }

    private fun onCurrentLiveTimeChanged(it: Long?) {
        it?.let {
            currentLiveTime = it
        }
    }

    /**
     * Only a Chat response counts as success. It logs analytics, increments the session count that
     * canStartSession checks, clears isScrolledUp and scrolls to the end.
     */
    private fun onMessageSent(chat: Chat, response: Any?) {
        if (response is Chat) {
            trackChatStarted(chat)
            chatsViewModel.incrementSessionCount()
            isScrolledUp = false
            binding.chatRv?.smoothScrollToPosition(chatsAdapter.itemCount)
        } else if (response is Exception) {
        }
    }

    private fun loadRoom(roomName: String) {
        chatsViewModel.checkFirebaseStatus(roomName)
    }
    /**
     * The balloon follows this fragment's lifecycle. Its title and text are set only if it was
     * built.
     */
    private fun showDoubtTooltip() {
        context?.let {
            tooltipBalloon = Balloon.Builder(it)
                .setLayout(R.layout.layout_chat_doubt_tooltip)
                .setWidth(150)
                .setPadding(10)
                .setArrowOrientation(com.skydoves.balloon.ArrowOrientation.TOP)
                .setArrowPosition(0.5f)
                .setAlpha(0.7f)
                .setMarginLeft(5)
                .setElevation(6)
                .setCornerRadius(6f)
                .setBackgroundColor(ContextCompat.getColor(it, com.dornerio.tbapp.resource_module.R.color.indigo))
                .setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.OVERSHOOT)
                .setFocusable(false)
                .setLifecycleOwner(this)
                .build()
        }
        tooltipBalloon?.getContentView()?.findViewById<TextView>(R.id.textView19)
            ?.text = getString(com.dornerio.tbapp.resource_module.R.string.doubt_tooltip_text)
        tooltipBalloon?.getContentView()?.findViewById<TextView>(R.id.textView3)
            ?.text = getString(com.dornerio.tbapp.resource_module.R.string.doubt_tooltip_title)
    }


    private fun registerListeners() {
        binding.joinChatLayout?.joinChatBtn?.setThrottledClickListener { startDoubtSession() }
    }

    /**
     * Returns the doubt panel to its capture state: preview and send hidden, capture shown, bitmap
     * and URL cleared.
     */
    private fun resetDoubtInput() {
        binding.chatUI.writeDoubtSpaceInclude.doubtImageContainer.visibility = View.GONE
        binding.chatUI.writeDoubtSpaceInclude.sendDoubtIv.visibility = View.GONE
        binding.chatUI.writeDoubtSpaceInclude.captureDoubtSnapIv.visibility = View.VISIBLE
        doubtBitmap = null
        doubtImageUrl = null
    }

    /**
     * Runs on every handshake event. It needs ChatExtras in the arguments, and without them only
     * the panel and empty state change. Tooltip errors are caught so setupClickListeners still
     * runs.
     */
    private fun initChatUi() {
        hideDoubtPanel()
        showEmptyState()
        getChatExtrasArgument()?.let {
            chatExtras = it
            setupChat(it)
            try {
                showDoubtTooltip()
            } catch (ex: Exception) {
                ex.printStackTrace();
            }
            setupClickListeners()
        }
    }


    /**
     * Requires the group info LiveData to hold a value. When startChat is true, 0 hides the prompt
     * and placeholder, 1 shows the prompt and 2 shows the placeholder; other values change
     * nothing. Otherwise only the prompt is hidden.
     */
    private fun updateChatStatus(i: Int) {
        if (chatsViewModel.getGroupInfoLiveData().value!!.startChat == true) {
            when (i) {
                0 -> {
                    hideCourseVideoPrompt()
                    hideDoubtPlaceholder()
                }
                1 -> {
                    showCourseVideoPrompt()
                    hideDoubtPlaceholder()
                }
                2 -> {
                    hideCourseVideoPrompt()
                    showPlaceholderState()
                }
            }
        } else {
            hideCourseVideoPrompt()
        }
    }

    private fun showEmptyState() {
        if (binding.emptyStateView.visibility == View.GONE)
            binding.emptyStateView.visibility = View.VISIBLE
        binding.loaderView.visibility = View.GONE
    }

    private fun clearChatText() {
        binding.chatUI.writeDoubtSpaceInclude.doubtEt.setText(null)
    }


    /**
     * Whitespace-only text counts as empty: "  " trims to "" and shows the empty-message toast.
     * The session limit is checked only for text that passes.
     */
    private fun isMessageValid(text: String): Boolean {
        return when {
            TextUtils.isEmpty(text.trim()) -> {
                Toast.makeText(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.cannot_send_empty_message),
                    Toast.LENGTH_SHORT
                ).show()
                false
            }

            !chatsViewModel.canStartSession() -> {
                Toast.makeText(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.reached_max_msg_limit),
                    Toast.LENGTH_SHORT
                ).show()
                false
            }
            else -> {
                true
            }
        }
    }

    private fun hideKeyboard() {
        KeyboardUtilsKt.hideKeyboard(requireActivity())
    }


    /**
     * Setting the same list again still notifies observers, so onChatListChanged filters it once
     * more.
     */
    private fun refreshChatList() {
        val chatList = chatsViewModel.getChatListLiveData().value
        if (chatList != null) {
            chatsViewModel.getChatListLiveData().value = chatList
        }
    }

    private fun setPinnedText(pinnedChatTv: TextView, pinnedChat: Chat) {
        if (pinnedChat.text != null) pinnedChatTv.text = pinnedChat.text
    }

    /**
     * Restores the normal input row with the doubt text carried over. It resets the toggle icon
     * and themed background, clears the doubt state and hides the send icon.
     */
    private fun exitDoubtMode() {
        val doubtInclude = binding.chatUI.writeDoubtSpaceInclude
        binding.chatUI.writeInclude.root.visibility = View.VISIBLE
        binding.chatUI.writeDoubtSpaceInclude.root.visibility = View.GONE
        binding.chatUI.writeInclude.chatEt.setText(binding.chatUI.writeDoubtSpaceInclude.doubtEt.getText().toString());
        binding.chatUI.toggleAskDoubtIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_ask_doubt_svg);
        val resId = ThemeUtils.resolveResourceId(
            binding.chatUI.toggleAskDoubtIv.context,
            com.dornerio.tbapp.resource_module.R.attr.circle_shape
        )
        binding.chatUI.toggleAskDoubtIv.background = ContextCompat.getDrawable(binding.chatUI.toggleAskDoubtIv.context, resId)
        isDoubtMode = false
        resetDoubtInput()
        hideDoubtSendButton()
    }

    /**
     * Each member-count update re-publishes the chat list so it is filtered again.
     */
    private fun observeChatBanner() {
        chatsViewModel.getMemberCountLiveData().observe(viewLifecycleOwner) {
            it?.let {
                refreshChatList()
            }
        }
    }

    /**
     * Nothing loads when the member is unknown. With an image value, the https scheme is prefixed
     * and the default avatar serves as placeholder and error image. Without one, the default
     * avatar loads, cropped to a circle.
     */
    private fun loadAvatar(pinnedChatAvatarIv: ImageView, pinnedChat: Chat) {
        val member = pinnedChat.userId?.let { chatsViewModel.getMember(it) }
        if (member != null) {
            val image = member.image
            if (image != null) {
                val options = RequestOptions()
                options.placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_coins_profile_avatar)
                options.error(com.dornerio.tbapp.resource_module.R.drawable.ic_coins_profile_avatar)
                options.circleCrop()
                Glide.with(this)
                    .load(
                        "https://" + image
                    )
                    .apply(RequestOptions.circleCropTransform())
                    .apply(options)
                    .into(pinnedChatAvatarIv)
            } else {
                RequestOptions().circleCrop()
                Glide.with(this)
                    .load(com.dornerio.tbapp.resource_module.R.drawable.ic_coins_profile_avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(pinnedChatAvatarIv)
            }
        }
    }

    private fun hideOverlay() {
        binding.overlayView.visibility = View.GONE
        binding.overlayBackgroundView.visibility = View.GONE
        binding.overlayView.isClickable = false
        binding.overlayView.isFocusable = false
    }

    /**
     * Runs only when both userId and text are set. The member's name comes first. Otherwise a role
     * equal to admin, ignoring case, shows the admin title, and any other role leaves the text
     * unchanged. No role shows the generic user label.
     */
    private fun setPinnedUserName(pinnedChatRoleTv: TextView, pinnedChat: Chat) {
        if (pinnedChat.userId != null && pinnedChat.text != null) {
            val pinnedLiveUser = chatsViewModel.getMember(pinnedChat.userId!!)
            if (pinnedLiveUser != null) {
                pinnedChatRoleTv.text = pinnedLiveUser.name
            } else if (pinnedChat.role != null) {
                if (pinnedChat.role.equals("admin", true)) {
                    pinnedChatRoleTv.text = getString(com.dornerio.tbapp.resource_module.R.string.admin_title)
                }
            } else {
                pinnedChatRoleTv.text = getString(com.dornerio.tbapp.resource_module.R.string.user)
            }
        }
    }

    private fun hideCourseVideoPrompt() {
        binding.chatStatusView.visibility = View.GONE
    }

    /**
     * Every chat operation emitted by the view model goes through onChatOperation.
     */
    private fun observeCourseVideoChat() {
        chatsViewModel.getAnyLiveData().observe(viewLifecycleOwner) {
            onChatOperation(this, it)
        }
    }

    /**
     * Public so the scroll listener's anonymous class can set the flag.
     */
    fun setScrolledUp(b: Boolean) {
        this.isScrolledUp = b
    }

    private fun dismissReportDialog() {
        reportDialog?.dismiss()
    }

    /**
     * For changed, replaceChat runs on an io thread and the returned list is published on the main
     * thread. For added, the upsert runs on the main thread, then onAddedMessageDone runs. Removed
     * only logs, and non-Chat values or other operations are ignored.
     */
    private fun onChatOperation(chatFragement: LiveChatFragment,
                                it: Any?) {
        if (it != null) {
            if (it is Chat) {
                when (it.operation) {
                    "changed" -> {
                        Log.d(TAG, "change message : $it")
                        io.reactivex.Observable.fromCallable { chatFragement.processChangedMessage(it) }
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnError { chatFragement.logChangeMessageError(it) }
                            .subscribe({ chatFragement.setChatList(it) }, { chatFragement.logUpdateError(it) })
                    }
                    "added" -> {
                        chatFragement.binding.loaderView.visibility = View.GONE
                        io.reactivex.Observable.fromCallable { chatFragement.saveAddedMessage(it) }
                            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnError { chatFragement.logNewMessageError(it) }
                            .subscribe { chatFragement.onAddedMessageDone() }
                    }
                    "removed" -> Log.d(TAG, "remove message : $it")

                }
            }
        }
    }

    /**
     * Makes the chat layout invisible and slides the pinned banner in.
     */
    private fun showChatLayoutAnimated() {
        hideChatLayout()
        slideInPinnedMessage()
    }

    private fun dismissBlockDialog() {
        blockUserDialog?.dismiss()
    }

    /**
     * Stores the chat, updates its hidden state and re-applies the scroll rule, all on the main
     * thread, as scheduled by onChatOperation.
     */
    private fun saveAddedMessage(it: Any) {
        Log.d(TAG, "new message: $it")
        chatsViewModel.upsertChat(it as Chat)
        chatsViewModel.updateHiddenState(it)
        updateScrollState()
    }

    /**
     * Slides the pinned banner out and shows the chat layout.
     */
    private fun hideChatLayoutAnimated() {
        slideOutPinnedMessage()
        showChatLayout()
    }


    override fun onChatTextClicked(chatTextClick: ChatTextClick) {
        super.onChatTextClicked(chatTextClick)
        // The click's sid is passed as the chatMsg argument.
        showMessageActionsDialog(chatTextClick.sid, chatTextClick.chatId)
    }

    override fun onDbtImageClicked(photoUrl: String) {
        super.onDbtImageClicked(photoUrl)
        ImagePreviewDialogFragment.newInstance(photoUrl)
            .show(parentFragmentManager, "ImagePreviewDialogFragment")
    }

    override fun onEmojiClicked(emojiResponse: Emoji) {
        super.onEmojiClicked(emojiResponse)
        // Sends the emoji's id, with its unicode as the text.
        sendEmojiChat(Chat().copy(emojiId = emojiResponse.id, text = emojiResponse.unicode))
    }

    companion object {

        /**
         * Bundle keys used by newInstance and by the two argument getters, so all three must
         * agree.
         */
        private val CHAT_EXTRAS_KEY = "chatExtras"
        private val COURSE_VIDEO_EXTRAS_KEY = "courseVideoExtra"

        fun chatExtrasArgKey(): String {
            return CHAT_EXTRAS_KEY
        }

        fun courseVideoArgKey(): String {
            return COURSE_VIDEO_EXTRAS_KEY
        }

        /**
         * Both extras are stored under their keys. initChatUi does nothing further without
         * ChatExtras.
         */
        fun newInstance(
            chatExtras: ChatExtras,
            courseVideoExtras: CourseVideoExtras
        ): LiveChatFragment {
            val bundle = Bundle()
            bundle.putParcelable(
                chatExtrasArgKey(),
                chatExtras
            )
            bundle.putParcelable(
                courseVideoArgKey(),
                courseVideoExtras
            )
            val fragment = LiveChatFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Written and read in the same order: room, URL, then the flag as 1 or 0. createFromParcel
         * requires both strings to be non-null.
         */
        data class ChatExtras(
            val roomName: String,
            val m3u8: String,
            val isEmbedded: Boolean
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(roomName)
                parcel.writeString(m3u8)
                parcel.writeInt(if (isEmbedded) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ChatExtras> {
                override fun createFromParcel(parcel: Parcel): ChatExtras {
                    return ChatExtras(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<ChatExtras?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The order in createFromParcel must match writeToParcel. The first six strings must be
         * non-null on read, and the two group tag fields may be null.
         */
        data class CourseVideoExtras(
            val productId: String,
            val productName: String,
            val entityId: String,
            val entityName: String,
            val label: String,
            val target: String,
            val groupTagID: String?,
            val groupTag: String?
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(productId)
                parcel.writeString(productName)
                parcel.writeString(entityId)
                parcel.writeString(entityName)
                parcel.writeString(label)
                parcel.writeString(target)
                parcel.writeString(groupTagID)
                parcel.writeString(groupTag)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<CourseVideoExtras> {
                override fun createFromParcel(parcel: Parcel): CourseVideoExtras {
                    return CourseVideoExtras(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<CourseVideoExtras?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }


}
