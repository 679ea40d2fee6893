/*
 * Shows replayed chat messages for one room in step with a playback time, and lets the viewer
 * report a message or block its sender. The room id from the arguments starts a fetch in
 * ReplayChatViewModel. Its LiveData streams, plus time values from an activity-scoped
 * PrinoVexViewModel, then fill the adapter, and a scroll that leaves position 0 fully visible asks
 * for earlier messages. Report and block actions go through dialogs to ChatsViewModel. The block
 * result and EventBus ReportRequest events both hand the adapter's current list to markMessages.
 * onViewCreated must create the layout manager, adapter and view models before loadInitialData and
 * the observers use them, because all are lateinit.
 */
package app.livechat.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PictureDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.greenrobot.event.EventBus
import app.chat.event.ChatTextClick
import app.chats.ChatsViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.repo.repositories.ReplayChatRepository
import app.emi.PrinoVexViewModel
import app.livechat.ui.ReplayChatFragmentBinding
import app.events.Event2
import imagepreview.ImagePreviewDialogFragment
import app.ui.ext.toRefreshable
import app.basecourse.ui.ReplayChatViewModel
import report.ReportRequest
import svg.SvgRequestListener
import app.ui.util.setThrottledClickListener
import app.viewmodelfactory.ViewModelProviderFactory

class ReplayChatFragment : BaseFragment(), ChatActionListener {

    /**
     * Scoped to this fragment's own viewModelStore and built on first access by the factory, which
     * gives it a new ReplayChatRepository; the instance then outlives view recreation.
     */
    private val replayViewModel: ReplayChatViewModel by createViewModelLazy(
        ReplayChatViewModel::class, { viewModelStore },
        factoryProducer = {
            ViewModelProviderFactory(ReplayChatViewModel::class) {
                ReplayChatViewModel(ReplayChatRepository())
            }
        }
    )
    /**
     * Assigned in initViewModels from the activity's store, so every fragment of the same activity
     * that asks for PrinoVexViewModel gets this same instance and its time values.
     */
    private lateinit var courseVideoSharedViewModel: PrinoVexViewModel
    private lateinit var chatsViewModel: ChatsViewModel

    private lateinit var binding: ReplayChatFragmentBinding
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: ReplayMessageAdapter
    private lateinit var svgRequestBuilder: RequestBuilder<PictureDrawable>

    /**
     * Rewritten on every scroll by registerListeners. It is false while binding.F cannot scroll
     * further in direction 1, and it starts false, so the first batch in onNewMessages triggers a
     * scroll.
     */
    var canScrollDown: Boolean = false
    /**
     * Stays null until the first activeTimeValue arrives. Because retainInstance keeps this
     * object, a recreated view passes the last seek time to getChatRoomInfo.
     */
    private var seekbarPosition: Long? = null

    /**
     * Set only in loadInitialData. Until then showReportDialog does nothing.
     */
    private var roomName: String? = null
    private var reportDialog: AlertDialog? = null
    private var blockUserDialog: AlertDialog? = null
    /**
     * Keeps the most recent report dialog so dismissAllDialogs can close it; opening another one
     * replaces the reference.
     */
    private var chatDialogFragment: ReportChatDialogFragment? = null

    companion object Factory {
        val roomNameKey = "roomName"
        val chatNotGenerateYetKey = "chatNotGenerateYet"
        /**
         * Both keys are read back by roomNameArgument and chatNotGenerateYetArgument. A fragment
         * made without this factory has null arguments, so both getters return null and no room is
         * loaded.
         */
        fun newInstance(groupID: String, chatNotGenerateYet: Boolean): ReplayChatFragment {
            val args = Bundle().apply {
                putString(roomNameKey, groupID)
                putBoolean(chatNotGenerateYetKey, chatNotGenerateYet)
            }
            return ReplayChatFragment().apply {
                arguments = args
            }
        }
    }

    private fun showOverlay() {
        // Fades E in from half to full opacity over 300 ms. With fillAfter false, the animation's
        // alpha is not kept once it ends.
        val anim = AlphaAnimation(0.5f, 1.0f)
        anim.duration = 300
        anim.fillAfter = false
        binding.E.startAnimation(anim)
        binding.D.visibility = View.VISIBLE
        binding.E.visibility = View.VISIBLE
        // D becomes clickable and focusable only while shown; hideBlockState turns both flags back
        // off.
        binding.D.isClickable = true
        binding.D.isFocusable = true
    }

    private fun hideBlockState() {
        binding.D.visibility = View.GONE
        binding.E.visibility = View.GONE
        binding.D.isClickable = false
        binding.D.isFocusable = false
    }

    private fun refreshIfAtTop() {
        // Every scroll callback runs this check, so getPreviousMessages can be requested again on
        // each scroll event while position 0 stays fully visible.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            replayViewModel.getPreviousMessages()
        }
    }

    private fun updateEmptyView() {
        // Swaps G for e0 once, the first time content arrives. If initViews already hid G because
        // the chat is not generated yet, e0 stays hidden.
        if (binding.G?.visibility == View.VISIBLE) {
            binding.G?.visibility = View.GONE
            binding.e0?.visibility = View.VISIBLE
        }
    }

    private fun shrinkFab() {
        binding.H?.shrink()
    }

    private fun setupAdapter() {
        // The SVG request builder is prepared before the adapter is created.
        initGlideLoader()
        // The fragment is passed as the ChatActionListener, so item clicks reach onChatTextClicked
        // and the other overrides below.
        adapter = ReplayMessageAdapter(this)

        binding.F.adapter = adapter
        // With no item animator, list changes are applied without change animations.
        binding.F.itemAnimator = null
    }

    private fun initGlideLoader() {
        // Decodes into PictureDrawable and shows the resource_module drawable when a load fails.
        // The builder is tied to this fragment's lifecycle through Glide.with(this).
        svgRequestBuilder = Glide.with(this)
            .`as`(PictureDrawable::class.java)
            .error(com.dornerio.tbapp.resource_module.R.drawable.ic_dodger_blue_doubt_svg)
            .listener(SvgRequestListener())
    }

    private fun loadInitialData() {
        // A missing room argument skips the fetch entirely; seekbarPosition may still be null here
        // on a first start.
        roomNameArgument?.let {
            roomName = it
            replayViewModel.getChatRoomInfo(it, seekbarPosition)
        }
    }

    private fun submitMessages(messages: List<ReplayMessage>?) {
        // Null or empty batches are ignored, so these paths never clear the adapter. For example,
        // an empty list after ten shown messages leaves those ten on screen.
        messages?.takeIf { it.isNotEmpty() }?.let {
            adapter.submitList(it)
            adapter.notifyDataSetChanged()
        }
    }

    private fun onBlockStateChanged(isBlocked: Boolean?) {
        // A null block state counts as not blocked and hides the overlay.
        if (isBlocked == true) {
            showOverlay()
        } else {
            hideBlockState()
        }
    }

    /**
     * Each placed time triggers a full getReplayMessages load. onSeekbarUpdate uses
     * loadCachedMessages instead.
     */
    private fun onSeekbarPlaced(time: Long) {
        binding.H?.shrink()
        Log.d("SEEKBAR_PLACED", time.toString())
        // Stored so that loadInitialData on a recreated view resumes from, for example, 120000
        // rather than from null.
        seekbarPosition = time
        replayViewModel.getReplayMessages(time)
    }

    private fun onSeekbarUpdate(time: Long) {
        replayViewModel.loadCachedMessages(time)
    }

    /**
     * The payload's first value is the blocked user's id (the second is the result). Unlike a report,
     * this passes isMessageReported = false and isUserBlocked = true.
     */
    private fun onUserBlocked(event: Event2<*>) {
        (event.peekContent() as Pair<*, *>?)?.let { payload ->
            Snackbar.make(binding.I, "The user has been blocked", Snackbar.LENGTH_SHORT)
                .setAction("Unblock") { onUnblockClicked(payload, it) }
                .show()
            // Passes the blocked id and the adapter's current list with the ": [User Blocked]"
            // label. The second argument is a fixed text, not a chat id.
            replayViewModel.markMessages(
                payload.first as String,
                "no need of chat id",
                adapter.currentList as MutableList<ReplayMessage?>,
                ": [User Blocked]",
                isMessageReported = false,
                isUserBlocked = true
            )
        }
    }

    private fun onUnblockClicked(payload: Pair<*, *>, view: View) {
        // Unblocks the same id that was blocked, taken from the first value of the block result
        // pair.
        chatsViewModel.unblockUser(payload.first as String)
    }

    private fun onNewMessages(messages: List<ReplayMessage>?) {
        messages?.takeIf { it.isNotEmpty() }?.let {
            adapter.submitList(it)
            // When canScrollDown is false, H shrinks and binding.F scrolls toward
            // adapter.itemCount. Otherwise H extends and the scroll position is left alone.
            if (!canScrollDown) {
                binding.H?.shrink()
                binding.F.smoothScrollToPosition(adapter.itemCount)
            } else {
                binding.H?.extend()
            }
            updateEmptyView()
        }
    }

    private fun onOlderMessages(messages: List<ReplayMessage>?) {
        messages?.takeIf { it.isNotEmpty() }?.let {
            adapter.submitList(it)
            updateEmptyView()
        }
    }

    private fun onFabClicked(view: View) {
        shrinkFab()
        binding.F.smoothScrollToPosition(adapter.itemCount)
    }

    private fun showReportDialog(sid: String, chatId: String) {
        // Does nothing until loadInitialData has set roomName; the last argument to newInstance is
        // always false here.
        roomName?.let {
            ReportChatDialogFragment
                .newInstance(it, sid, chatId, false)
                .also { dialog -> chatDialogFragment = dialog }
                .show(parentFragmentManager, "ReportChatDialogFragment")
        }
    }

    private fun showChatOptionsDialog(sid: String, chatId: String) {
        // Builds the dialog only while the fragment is attached and visible. Each call creates a
        // new dialog and overwrites reportDialog, so dismissChatOptionsDialog reaches only the
        // latest one.
        activity?.let { activity ->
            if (isVisible) {
                val dialogBuilder = AlertDialog.Builder(activity)
                val root = activity.findViewById<ViewGroup>(android.R.id.content)
                // Inflated against the content view with attachToRoot false, so the root supplies
                // layout parameters without the layout being added to it.
                val layout = LayoutInflater.from(activity).inflate(R.layout.live_class_messeges_action, root, false)
                dialogBuilder.setView(layout)
                reportDialog = dialogBuilder.create()
                // The transparent window background leaves only the inflated layout's own drawing
                // visible.
                reportDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                reportDialog?.show()

                val reportActionTv = layout.findViewById<TextView>(R.id.reportActionTv)
                val blockActionTv = layout.findViewById<TextView>(R.id.blockActionTv)

                // Each action opens its follow-up dialog first and then dismisses this options
                // dialog.
                reportActionTv.setThrottledClickListener {
                    showReportDialog(sid, chatId)
                    dismissChatOptionsDialog()
                }

                blockActionTv.setThrottledClickListener {
                    showBlockUserDialog(sid)
                    dismissChatOptionsDialog()
                }
            }
        }
    }

    private fun notifyChatReported() {
        activity?.let {
            if (isVisible) {
                ReportedDialogHolder.show(it)
            }
        }
    }

    private fun initViewModelObservers() {
        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again on the next onViewCreated of this retained fragment.
        chatsViewModel.getBlockResultLiveData().toRefreshable().observe(viewLifecycleOwner, ::onUserBlocked)
        replayViewModel.getReplayMessagesLiveData().observe(viewLifecycleOwner, ::onNewMessages)
        // Null entries are dropped from the filtered list before it reaches onOlderMessages.
        replayViewModel.getFilteredMessages().observe(viewLifecycleOwner) { onOlderMessages(it?.filterNotNull()) }
        replayViewModel.getPreviousMessagesLiveData().observe(viewLifecycleOwner, ::submitMessages)
        courseVideoSharedViewModel.answerVisible
            .toRefreshable()
            .observe(viewLifecycleOwner, ::onBlockStateChanged)
        // activeTimeValue leads to a full reload through onSeekbarPlaced, while pollStartTimeValue
        // below only loads cached messages. Null values are skipped in both.
        courseVideoSharedViewModel.activeTimeValue
            .toRefreshable()
            .observe(viewLifecycleOwner) { it?.let(::onSeekbarPlaced) }

        courseVideoSharedViewModel.pollStartTimeValue.toRefreshable().observe(viewLifecycleOwner) { it?.let(::onSeekbarUpdate) }
    }

    private fun initViewModels() {
        // chatsViewModel is scoped to this fragment, unlike courseVideoSharedViewModel, which is
        // shared through the activity.
        chatsViewModel = ViewModelProvider(this).get(ChatsViewModel::class.java)
        courseVideoSharedViewModel = ViewModelProvider(requireActivity()).get(PrinoVexViewModel::class.java)
    }

    private fun initViews() {
        layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.F.layoutManager = layoutManager
        // With reverse layout, adapter position 0 is laid out at the end where the stack starts,
        // not at the top of the viewport.
        layoutManager.setReverseLayout(true)
        binding.G?.visibility = View.VISIBLE
        shrinkFab()
        // A missing argument is treated the same as false. When true, J is shown in place of G.
        chatNotGenerateYetArgument?.let {
            if (it) {
                binding.J?.visibility = View.VISIBLE
                binding.G.visibility = View.GONE
            }
        }
    }

    private fun registerListeners() {
        binding.H?.setOnClickListener(::onFabClicked)
        binding.F.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                refreshIfAtTop()
                // Direction 1 asks whether binding.F can still scroll toward positive offsets;
                // when it cannot, H shrinks.
                if (!recyclerView.canScrollVertically(1)) {
                    shrinkFab()
                    canScrollDown = false
                } else {
                    canScrollDown = true
                }
            }
        })
    }

    override fun onChatTextClicked(chatTextClick: ChatTextClick) {
        super.onChatTextClicked(chatTextClick)
        showChatOptionsDialog(chatTextClick.sid, chatTextClick.chatId)
    }

    override fun onEmojiClicked(emoji: Emoji) {
        // Only forwards to the ChatActionListener default.
        super.onEmojiClicked(emoji)
    }

    override fun onDbtImageClicked(dbtImg: String) {
        super.onDbtImageClicked(dbtImg)
        // Opens a preview dialog for the clicked image string on the parent fragment manager.
        ImagePreviewDialogFragment.newInstance(dbtImg).show(parentFragmentManager, "ImagePreviewDialogFragment")
    }

    private fun showBlockUserDialog(sid: String) {
        activity?.let { activity ->
            if (isVisible) {
                val dialogBuilder = AlertDialog.Builder(activity)
                val root = activity.findViewById<ViewGroup>(android.R.id.content)
                val layout = LayoutInflater.from(activity).inflate(R.layout.block_user_dialog, root, false)
                dialogBuilder.setView(layout)
                // Replaces any earlier dialog in blockUserDialog, so dismissBlockUserDialog closes
                // only the latest one.
                blockUserDialog = dialogBuilder.create()
                blockUserDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                blockUserDialog?.show()

                val blockBtn = layout.findViewById<MaterialButton>(R.id.blockBtn)
                val cancelBtn = layout.findViewById<MaterialButton>(R.id.cancelBtn)

                blockBtn.setThrottledClickListener {
                    // The block request goes to chatsViewModel; its result comes back through
                    // getBlockResultLiveData to onUserBlocked.
                    chatsViewModel.blockUser(sid)
                    dismissBlockUserDialog()
                }

                cancelBtn.setThrottledClickListener {
                    dismissBlockUserDialog()
                }
            }
        }
    }

    private fun dismissChatOptionsDialog() {
        reportDialog?.dismiss()
    }

    private fun dismissBlockUserDialog() {
        blockUserDialog?.dismiss()
    }

    /**
     * Closes the block, options, reported and report dialogs. ReportedDialogHolder is dismissed
     * only while an activity is attached.
     */
    private fun dismissAllDialogs() {
        dismissBlockUserDialog()
        dismissChatOptionsDialog()
        if (activity != null) {
            ReportedDialogHolder.dismiss()
        }
        chatDialogFragment?.dismiss()
    }

    private val roomNameArgument: String?
        get() = arguments?.getString(roomNameKey)

    private val chatNotGenerateYetArgument: Boolean?
        get() = arguments?.getBoolean(chatNotGenerateYetKey)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment object across configuration changes, so roomName, seekbarPosition
        // and the dialog references survive while the view is rebuilt.
        retainInstance = true
        Log.d("onCreate", "called")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigns the lateinit binding that every later step uses. Passing attachToParent false
        // leaves adding the view to the fragment machinery.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.replay_chat_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * EventBus delivers this only between onStart and onStop, while this fragment is registered.
     * The reported message is marked in place and is not deleted remotely.
     */
    fun onEventMainThread(chatReported: ReportRequest) {
        // notifyChatReported shows its dialog only while the fragment is visible, but the marking
        // below always runs.
        notifyChatReported()
        replayViewModel.markMessages(
            chatReported.sid,
            chatReported.chatId,
            adapter.currentList as MutableList<ReplayMessage?>,
            ": [Message Reported]",
            isMessageReported = true,
            isUserBlocked = false
        )
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Entering picture-in-picture closes every open dialog; leaving it does nothing.
        if (isInPictureInPictureMode) {
            dismissAllDialogs()
        }
    }

    override fun onStart() {
        // The isRegistered check keeps a repeated onStart from registering the same subscriber
        // twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Unregistered after super.onStop, so ReportRequest events stop arriving once the fragment
        // is stopped.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and listeners come first, then the adapter, then the view models. loadInitialData
        // and the observers run last because they use every one of these lateinit fields.
        initViews()
        registerListeners()
        setupAdapter()
        initViewModels()
        loadInitialData()
        initViewModelObservers()
    }
}
