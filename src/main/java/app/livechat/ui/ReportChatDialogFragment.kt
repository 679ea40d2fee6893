/*
 * Full-screen dialog that lets the user pick one reason from a fixed list and report a chat
 * message. The factory stores sid, room id, chat id and a live flag in the arguments.
 * onViewCreated then wires the listeners, adds one radio button per reason, creates the
 * ChatsViewModel and observes its report result. Submit sends the chosen reason, together with
 * those arguments, through the view model. When the result event yields true, a ReportRequest is
 * posted on EventBus and the dialog closes.
 */
package app.livechat.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.chats.ChatsViewModel
import app.events.Event2
import de.greenrobot.event.EventBus
import app.livechat.databinding.ReportChatDialogFragmentBinding
import app.report.ReportRequest
import app.ui.util.ToastUtils
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.resource_module.R

class ReportChatDialogFragment : DialogFragment() {

    private lateinit var binding: ReportChatDialogFragmentBinding
    private lateinit var viewModel: ChatsViewModel
    /**
     * Every option is added with this same params object, which addOption gives a 50 px bottom
     * margin before each addView.
     */
    private val layoutParams = RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

    private fun addOption(it: AppCompatRadioButton) {
        it.setTextAppearance(activity, R.style.Body1PrimaryLeft)
        // A fresh view id lets the RadioGroup track which button is checked and lets
        // onSubmitClicked find it through checkedRadioButtonId.
        it.id = View.generateViewId()
        layoutParams.setMargins(0, 0, 0, 50)
        it.setPadding(20, 0, 20, 0)
        binding.reportOptions.addView(it, layoutParams)
    }

    private fun addOptions() {
        getReportOptions()
            .forEach {
                val button = AppCompatRadioButton(activity)
                // The option text is what onSubmitClicked later sends as the report reason.
                button.text = it
                addOption(button)
            }
    }

    private fun getChatId(): String? {
        return arguments?.getString("chat_id")
    }

    private fun getReportOptions(): List<String> {
        return listOf(
            "Unwanted commercial content or spam",
            "Abusive Language",
            "Hate speech or graphic content",
            "Harassment or bullying",
            "Sexually explicit material"
        )
    }

    companion object Factory {

        /**
         * isLiveNow defaults to true; all four values are read back from the arguments by the
         * private getters.
         */
        fun newInstance(chatRoomId: String, sid: String, chatId: String, isLiveNow: Boolean = true): ReportChatDialogFragment {
            val args = Bundle()
            val fragment = ReportChatDialogFragment()
            args.putString("sid", sid)
            args.putString("room_id", chatRoomId)
            args.putString("chat_id", chatId)
            args.putBoolean("isLiveNow", isLiveNow)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is null only when arguments are missing; a missing key in the bundle reads as false.
     */
    private fun isLiveNow(): Boolean? {
        return arguments?.getBoolean("isLiveNow")
    }

    private fun getRoomId(): String? {
        return arguments?.getString("room_id")
    }

    private fun getSid(): String? {
        return arguments?.getString("sid")
    }

    /**
     * Views are set up first, then the view model, then observation; observeViewModel needs the
     * view model initialised, and every step needs the binding made in onCreateView.
     */
    private fun setupViews() {
        initViews()
        initViewModels()
        observeViewModel()
    }

    private fun initViewModels() {
        viewModel = ViewModelProvider(this)[ChatsViewModel::class.java]
    }

    private fun initViews() {
        setupListeners()
        addOptions()
    }

    private fun observeViewModel() {
        viewModel.getReportLiveData().observe(
            this
        ) {
            onResultObserved(it)
        }
    }

    /**
     * Only when getContentIfNotHandled yields true does the dialog act; a null event or a false
     * result leaves it open.
     */
    private fun onResultObserved(event: Event2<Boolean>?) {
        if (event != null) {
            if (event.getContentIfNotHandled() as Boolean? == true) {
                // If sid or chat id is missing, null is posted instead of a ReportRequest.
                EventBus.getDefault().post(if (getSid() != null && getChatId() != null) ReportRequest(getSid()!!, getChatId()!!) else null)
                dismiss()
            }
        }
    }

    private fun setupListeners() {
        // Tapping the reportChat view closes the dialog without reporting, through a throttled
        // listener.
        binding.reportChat.setThrottledClickListener(
            action = {
                dismiss()
            }
        )

        // Checking any option enables submit.
        binding.reportOptions.setOnCheckedChangeListener {
                group, checkedId -> onOptionChecked(group, checkedId)
        }

        binding.cancelButton.setOnClickListener {
            onCancelClicked(it)
        }

        binding.submitButton.setOnClickListener {
            onSubmitClicked(it)
        }
    }

    private fun onSubmitClicked(view: View) {
        // With nothing checked, checkedRadioButtonId is -1, so findViewById returns null and the
        // toast asks the user to choose a reason.
        val id: Int = binding.reportOptions.checkedRadioButtonId
        val radioButton = binding.root.findViewById<AppCompatRadioButton>(id)
        if (radioButton != null) {
            val reason = radioButton.text.toString()
            if (reason.isNotEmpty())
                // If any argument is missing, this returns silently without reporting; otherwise
                // the result arrives later through the observed live data.
                reportChat(reason, getSid()?: return, getRoomId() ?: return, getChatId() ?: return, isLiveNow() ?: return)
        } else {
            ToastUtils.show(activity, getString(R.string.choose_report))
        }
    }

    private fun onOptionChecked(group: RadioGroup, checkedId: Int) {
        binding.submitButton.isEnabled = true
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun reportChat(
        reason: String,
        sid: String,
        roomId: String,
        chatId: String,
        isLiveNow: Boolean
    ) = viewModel.reportChat(chatId, roomId, reason, sid, isLiveNow)

    private fun configureDialogWindow() {
        // Clears the window background and removes the title bar, so only the layout's own drawing
        // shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, com.dornerio.tbapp.livechat_module.R.layout.report_chat_dialog_fragment, container, false
        )

        configureDialogWindow()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen; this is done in onStart, when the dialog
        // window exists.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
