/*
 * Shows one day's news as swipeable cards in a ViewPager, with a header for moving between days,
 * choosing a date, changing language and going back to the top. Setup runs in a fixed order: the
 * stored language is read in onCreate, then onViewCreated creates the view model, wires the
 * buttons, builds the pager adapter and requests the day held in `calendar`. Results come back
 * through the view model's `newsCards` LiveData into handleNewsListState, which adds cards to the
 * adapter, inserts quiz cards every `pageSize` items and stops observing once a non-empty result
 * succeeds. Every later day or language change clears the adapter, resets the quiz spacing,
 * reattaches the adapter and calls setDateAndLoad, which subscribes again. Page selection keeps
 * `currentPosition`, `selectedCardId` and the header date in step, stops speech on quiz cards and
 * logs analytics events.
 */
package app.bookmark

import analyticsevents.CardEvent
import analyticsevents.LabelEvent
import analyticsevents.TextEvent
import analyticsevents.TranslationEvent
import android.animation.Animator
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import ca.talletra.CAModule
import ca.talletra.CardActionListener
import channel.CustomTabLauncher
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.base.LanguageHelper
import com.dornerio.tbapp.ca_module.customViews.CustomToast
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.ca_module.model.OnFragmentChangeListener
import com.dornerio.tbapp.ca_module.model.QuestionCard
import com.dornerio.tbapp.ca_module.model.Status
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.CABundle
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.Resource
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import com.dornerio.tbapp.repo.repositories.NewsCardsRepository
import com.dornerio.tbapp.repo.repositories.QuestionsRepository
import com.dornerio.tbapp.resource_module.R
import databinding.NewsCardBinding
import app.analytics.events.AppEvent
import eventholders.CardEventHolder
import app.analytics.events.LabelHolder
import app.analytics.events.OutcomeStatus
import eventholders.TextHolder
import eventholders.TranslationEventHolder
import languages.LanguageNames
import app.prefs.AppPrefs
import app.ui.util.ToastUtils
import app.ui.util.ImageUtils
import app.ui.util.ThemeUtils
import app.pelvazo.news.NewsCardsViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import java.util.Calendar
import java.util.Date

/**
 * Takes the card callbacks from NewsCardPagerAdapter, pull-to-refresh and the host's
 * fragment-change callback; several members cast the host to CAActivity to reach its
 * text-to-speech handler.
 */
class CurrentAffairsFragment : Fragment(),
    NewsCardActions,
    SwipeRefreshLayout.OnRefreshListener,
    OnFragmentChangeListener {

    private var lastTrackedPosition = 0
    /**
     * Set to true when animateHeaderOut finishes and to false when onLoadMore's slide-in finishes,
     * so during a 200 ms animation it still holds the previous state.
     */
    private var isHeaderHidden = false
    /**
     * Set by loadDate; while it is set, the scroll-to-top button calls the note listener instead
     * of scrolling, and the first press clears it.
     */
    private var isNoteActionPending = false
    private var isNextDateLoaded = false
    /**
     * Set by onLanguageChanged so that the next non-empty result moves the pager to the previously
     * selected card once, then clears itself.
     */
    private var scrollToDateOnLoad = false
    /**
     * Marks that a language change is waiting for its first successful load, which logs one
     * translation event and clears the flag.
     */
    private var isTranslationPending = false
    /**
     * Keeps the "translation not available" toast to one per language change; onLanguageChanged
     * resets it.
     */
    private var isTranslationWarningShown = false
    /**
     * The language in use before the last onLanguageChanged call, sent with the translation event.
     */
    private var previousLanguage: String = ""

    override fun retry() {}

    override fun onTagSelected(date: String) {}

    override fun onNoteDeleted(date: String) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * The stored page language is read here because every later load and analytics event uses
     * `pageLanguage`, and it is lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
        loadPreferredLanguage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The saved date is read again each time the view is created, before any onPageChanged
        // call compares against it.
        initialDate = AppPrefs.getWebEventSentDate()

        binding = DataBindingUtil.inflate(
            inflater, com.dornerio.tbapp.ca_module.R.layout.fragment_news_card, container, false
        )
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Stops speech whenever the host switches fragments; the cast assumes the host is a
     * CAActivity.
     */
    override fun onFragmentChanged() {
        if (getActivity() != null)
            (getActivity() as CAActivity).ttsHandler?.stopMediaPlayingCompletely(true)
    }

    /**
     * Stops speech and posts the "News updated" toast 1000 ms later; the loading state shown at
     * the start is hidden again before the method returns.
     */
    override fun onRefresh() {
        setLoadingVisible(true)
        Handler().postDelayed({
            showNewsUpdatedToast()
        }, 1000)
        if (getActivity() != null)
            (getActivity() as CAActivity).ttsHandler?.stopMediaPlayingCompletely(true)
        hideLoadingState()
    }

    /**
     * Logs an exit event for the card on screen, with its position counted from the first card of
     * the same day.
     */
    override fun onStop() {
        super.onStop()
        trackCardEvent(currentPosition, AppEvent.exit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    /**
     * Keeps `initialDate` and the saved preference at the latest day reached beyond the first
     * page; position 0 never updates it.
     */
    override fun onPageChanged(position: Int, nextDate: String) {
        // First case: nothing saved yet, so the reported day is taken as is.
        if (initialDate == "" && position >= 1) {
            AppPrefs.setWebEventSentDate(nextDate)
            initialDate = nextDate
        }
        // Second case: a later day than the saved one; isBeforeDate compares the strings as
        // numbers after removing dashes, so for equal-width dashed strings the comparison follows
        // field order.
        if (isBeforeDate(initialDate, nextDate) && position >= 1) {
            AppPrefs.setWebEventSentDate(nextDate)
            initialDate = nextDate
            isNextDateLoaded = false
        }
    }

    /**
     * Toggles the header: when shown it slides out and hides the arrow and scroll-to-top button;
     * when hidden it slides back and shows them.
     */
    override fun onLoadMore() {
        if (!isHeaderHidden) {
            animateHeaderOut()
        } else {
            if (binding.viewPager.currentItem != 0)
                binding.scrollToTopButton.visibility = View.VISIBLE
            showPrevArrow()
            showScrollToTop()
            // The flag turns false only at the end of the slide-in, matching how animateHeaderOut
            // sets it.
            binding.headerContainer.animate().translationY(0f).setDuration(200)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isHeaderHidden = false
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                .start()
        }
    }

    /**
     * Switches the whole page to another language: records the old one, stops speech, saves and
     * passes on the new one, then reloads the selected day from an empty pager.
     */
    fun onLanguageChanged(updatedLanguage: String) {
        previousLanguage = pageLanguage
        pageLanguage = updatedLanguage
        if (getActivity() != null)
            (getActivity() as CAActivity).ttsHandler?.stopMediaPlayingCompletely(true)

        AppPrefs.setPageLanguage(pageLanguage)
        viewModel.setLanguage(pageLanguage)

        setLoadingVisible(true)

        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DATE]
        // setDateAndLoad parses this string with the slash format, so getDateInUrlFormat and
        // getDateFormatSlash must agree.
        var date = MyDateUtils.getDateInUrlFormat(year, month, day)
        adapter.clearItems()
        // Resetting to 1 makes insertQuestionCards start its spacing again from `pageSize`.
        questionInsertCount = 1
        // Setting the adapter again makes the ViewPager drop its current pages and rebuild them
        // from the cleared list.
        binding.viewPager.adapter = adapter
        scrollToDateOnLoad = true
        isTranslationWarningShown = false
        isTranslationPending = true
        setDateAndLoad(date, MyDateUtils.getDateFormatSlash())
    }

    /**
     * A batchComplete event reports how many cards the card's day has, not its position.
     */
    override fun onPositionSelected(nextDate: String, position: Int) {
        trackCardEvent(position, AppEvent.batchComplete)
    }

    /**
     * Both parses must succeed, otherwise the header is left unchanged; dashes are turned into
     * slashes first so both date forms parse.
     */
    fun setSelectedDate(date: String) {
        val currentDate = DateUtils2.parseDate(date.replace("-", "/"))
        val todayDate = DateUtils2.parseDate(MyDateUtils.getCurrentDate())
        if (currentDate != null && todayDate != null) {
            // Order matters: today first, then on or before the minimum date, then any earlier
            // day, else the future. showFutureDate changes only the button it disables; the other
            // three set both buttons.
            if (currentDate.compareTo(todayDate) == 0)
                showTodayLabel()
            else if (currentDate.compareTo(getMinDate()) < 1)
                showPastDate(date)
            else if (currentDate.compareTo(todayDate) < 0)
                showMiddleDate(date)
            else
                showFutureDate(date)
        }
    }

    /**
     * `calendar` becomes the requested day, and the view model gets the same day in dash format
     * together with the current language.
     */
    fun setDateAndLoad(date: String, format: String) {
        calendar = MyDateUtils.convertStringToCalendar(date, format)
        val apiFormat = MyDateUtils.dateFormatChange(
            date, MyDateUtils.getDateFormatSlash(),
            MyDateUtils.getDateFormatDash()
        )
        viewModel.setDateLang(apiFormat, pageLanguage, false)
        // Subscribing again is needed because a successful load removes the observer.
        observeNewsList()
    }

    /**
     * The adapter's callback reloads the given day, parsed with the format it passes.
     */
    override fun onShareNote(date: String, format: String) {
        setDateAndLoad(date, format)
    }

    /**
     * Saves the bookmark through the view model, then notifies the pager adapter so its pages can
     * redraw.
     */
    override fun onBookmarkToggled(noteId: String, isBookmarked: Boolean) {
        viewModel.saveNote(noteId, isBookmarked)
        adapter.notifyDataSetChanged()
    }

    /**
     * Sends the context and a CABundle for the date to CAModule's channel; the notes button calls
     * this with an empty date.
     */
    override fun onNoteClicked(date: String) {
        CAModule.sendToChannel(
            Pair(
                requireContext(),
                CABundle(date)
            )
        )
    }

    /**
     * Opens the link in a custom tab and stops speech so playback does not go on behind it.
     */
    override fun onNoteShared(url: String, noteId: String) {
        customTab.open(url, noteId)
        if (getActivity() != null)
            (getActivity() as CAActivity).ttsHandler?.stopMediaPlayingCompletely(true)
    }

    fun scrollToPosition(position: Int) {
        binding.viewPager.currentItem = position
    }

    override fun onDismiss() {
        noteListener?.onSwipeLeft()
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the same instance is kept across
     * configuration changes.
     */
    private lateinit var viewModel: NewsCardsViewModel
    /**
     * Created in setupPager; insertQuestionCards also edits its `items` list directly.
     */
    lateinit var adapter: NewsCardPagerAdapter

    /**
     * Pager index of the card on screen, set on each page selection and after each load.
     */
    private var currentPosition = 0
    /**
     * The selected day; the previous-day and next-day buttons change it in place, while
     * setDateAndLoad and the scroll-to-top button replace it.
     */
    private var calendar = Calendar.getInstance()
    /**
     * Latest day reported by onPageChanged and kept in preferences; inserted quiz cards are given
     * this date.
     */
    private var initialDate = ""
    /**
     * Id of the last selected news card, used to find the same card again after a reload.
     */
    private var selectedCardId = ""

    /**
     * Makes the first successful load log the first-news and view events once.
     */
    private var isFirstLoad = true
    private var isLoadingPending = true
    /**
     * Read from remote config once, when the fragment is constructed; it is the spacing in pager
     * items between quiz cards.
     */
    private var pageSize = RemoteConfigHelper.getInstance().showQuizCardAfterXNumber.toInt()
    private var questionInsertCount = 1

    lateinit var binding: NewsCardBinding
    /**
     * The earliest day allowed, used as the date picker's minimum and by setSelectedDate; only
     * year, month and day are set, so the current time of day is kept.
     */
    private fun getMinDate(): Date {

        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = 2015

        // 0-11 so 1 less
        cal[Calendar.MONTH] = Calendar.DECEMBER
        cal[Calendar.DAY_OF_MONTH] = 1
        return cal.time
    }

    private var noteListener: CardActionListener? = null
    private lateinit var customTab: CustomTabLauncher
    private lateinit var pageLanguage: String

    /**
     * The index is into the list passed in, and falls back to 0 when no card has the remembered
     * id.
     */
    private fun getIndexOfSelectedCard(newsCards: List<NewsCard>): Int {
        val position = newsCards.indexOfFirst { card ->
            card._id == selectedCardId
        }
        return if (position != -1) position else 0
    }

    /**
     * Offset of the current card from the first card of the same day; for example, if the day
     * starts at pager index 10 and the current card is at 13, it returns 3. It returns 0 for
     * anything other than a news card.
     */
    private fun getExitPositionOffset(): Int {
        val old = adapter.getItem(currentPosition)
        if (old is NewsCard) {
            val start = adapter.findPositionByServesOn(old.servesOn)
            return currentPosition - start
        }
        return 0
    }

    /**
     * The loading view and the refresh layout are shown one at a time; hideLoadingState does the
     * reverse.
     */
    private fun showLoadingState() {
        binding.loadingView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = true
    }

    private fun hideLoadingState() {
        binding.loadingView.visibility = View.GONE
        binding.swipeRefreshLayout.visibility = View.VISIBLE
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun hidePrevArrow() {
        binding.prevArrow.visibility = View.GONE
    }

    private fun showPrevArrow() {
        binding.prevArrow.visibility = View.VISIBLE
    }

    private fun hideScrollToTopButton() {
        binding.scrollToTopButton.visibility = View.GONE
    }

    private fun showScrollToTop() {
        binding.scrollToTopButton.visibility = View.VISIBLE
    }

    /**
     * Slides the header up by its own height over 200 ms; the arrow and scroll-to-top button are
     * hidden at once, while the flag changes only when the animation ends.
     */
    private fun animateHeaderOut() {
        binding.headerContainer
            .animate()
            .translationY(-binding.headerContainer.height.toFloat())
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    isHeaderHidden = true
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            .start()
        hidePrevArrow()
        hideScrollToTopButton()
    }

    /**
     * The view model must exist first, because the adapter and loadCurrentDate use it, and loading
     * comes last, so that its results reach a ready adapter.
     */
    private fun setupViews(view: View) {
        initViewModel()

        setupCalendarButton()
        initCustomTabs()
        setupPager(view)
        setupRefreshListener()
        loadCurrentDate()
    }

    private fun initCustomTabs() {
        // The `!!` throws if the fragment is not attached; this runs from onViewCreated, when it
        // is attached.
        customTab = CustomTabLauncher(context, activity!!.supportFragmentManager)
    }

    /**
     * Requests the day held in `calendar` (today, unless setupPager took a linked date) in dash
     * format.
     */
    private fun loadCurrentDate() {
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DATE]
        var date = MyDateUtils.getDateInDashedFormat(year, month, day)
        viewModel.setDateLang(date, pageLanguage, true)
        observeNewsList()
        // Tied to the view's lifecycle, so the observer is removed when the view is destroyed.
        viewModel.trigger.observe(viewLifecycleOwner) { shouldLoad ->
            handleTranslationAvailability(shouldLoad)
        }
    }

    /**
     * Acts only on true and only once until the next language change; null and false do nothing.
     */
    private fun handleTranslationAvailability(shouldLoad: Boolean?) {
        if (shouldLoad == true && !isTranslationWarningShown) {
            val languageName = LanguageNames.getDisplayName(pageLanguage)
            CustomToast().show(
                requireContext(),
                "$languageName translation not available"
            )
            isTranslationWarningShown = true
        }
    }

    /**
     * Sets the language icon on the language button and routes its clicks to onCalendarClick,
     * which opens the language sheet.
     */
    private fun setupCalendarButton() {
        binding.languageButton.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                ImageUtils.getLanguageIcon(),
                null
            )
        )
        binding.languageButton.setOnClickListener {
            onCalendarClick(it)
        }
    }

    /**
     * The selected day is passed in slash form; openLanguageSheet converts it to dash form.
     */
    private fun onCalendarClick(view: View) {
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DATE]
        val date = MyDateUtils.getDateInUrlFormat(year, month, day)
        openLanguageSheet(date)
    }

    private fun setupRefreshListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * The adapter gets this fragment for callbacks and the view model; a "linkedNoteDate"
     * argument, parsed as a dash date, replaces the starting day and sets the header.
     */
    private fun setupPager(view: View) {
        adapter =
            NewsCardPagerAdapter(
                this,
                true,
                activity as Context,
                viewModel
            )
        binding.viewPager.adapter = adapter
        if (arguments != null) {
            val date = arguments?.getString("linkedNoteDate")
            if (date != null) {
                calendar =
                    MyDateUtils
                        .convertStringToCalendar(date, MyDateUtils.getDateFormatDash())
                setSelectedDate(date)
            }
        }
        // Without a linked date the header starts as "today".
        if (arguments?.getString("linkedNoteDate") == null) showTodayLabel()
        // If the host already has a speech handler, the adapter continues from the note it is on.
        if (getActivity() != null && (getActivity() as CAActivity).ttsHandler != null) {
            adapter.playFromPosition((getActivity() as CAActivity).ttsHandler!!.currentNoteNum)
        }
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Set when a drag starts and used up by the next onPageScrolled, so the header hides
            // once per drag, not on every scroll frame.
            private var isScrollPending = false
            private var isDragging = false
            private val threshold = 0.5f
            // The day last shown in the header, so paging within one day does not rebuild it.
            private var lastDate: String = ""
            private var isVideoPending: Boolean = false

            override fun onPageScrolled(
                newPosition: Int,
                positionOffset: Float,
                positionOffsetPx: Int,
            ) {
                if (!isScrollPending) return

                if (threshold > positionOffset) {
                    animateHeaderOut()
                } else {
                    animateHeaderOut()
                }
                isScrollPending = false
            }

            // Keeps the fragment and the adapter on the same position, restarts playback there and
            // logs the view before the header is updated.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                adapter.currentPosition = position
                adapter.playFromPosition(position)
                if (isVideoPending) {

                    isVideoPending = false
                }
                trackNewsView(position)

                if (adapter.getItem(position) is NewsCard) {
                    val newsCard = adapter.getItem(position) as NewsCard
                    selectedCardId = newsCard._id
                }
                if (adapter.getItem(position) is NewsCard) {
                    val newsCard = adapter.getItem(position) as NewsCard
                    if (newsCard.isVideoItem) {
                        isVideoPending = true
                    }
                }

                // Quiz cards have no speech, so playback stops and the header controls are hidden.
                if (adapter.getItem(position) is QuestionCard && getActivity() != null) {
                    (getActivity() as CAActivity).ttsHandler?.stopMediaPlayingCompletely(
                        true
                    )
                    hidePrevArrow()
                    hideScrollToTopButton()
                }
                updateDate(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING; any other state ends the drag.
                if (!isDragging && state == 1) {
                    isDragging = true
                    isScrollPending = true
                } else {
                    isDragging = false
                }
                if (getActivity() != null) {
                    if ((getActivity() as CAActivity).ttsHandler != null) {
                        (getActivity() as CAActivity).ttsHandler?.swap = true
                    }
                }
            }

            // Updates the header only when the day changes; reaching a new day on a quiz card also
            // stops speech.
            private fun updateDate(position: Int) {
                val item = adapter.getItem(position)
                if (item is NewsCard && item.servesOn != lastDate) {
                    setSelectedDate(item.servesOn)
                    lastDate = item.servesOn
                } else if (item is QuestionCard && item.date != lastDate) {
                    setSelectedDate(item.date)
                    lastDate = item.date
                    if (getActivity() != null) (getActivity() as CAActivity).ttsHandler?.stopMediaPlayingCompletely(
                        true
                    )
                }
            }
        })
        binding.scrollToTopButton.visibility = View.GONE
        binding.scrollToTopButton.setOnClickListener {
            onScrollToTopClick(it)
        }
        binding.notesButton.setOnClickListener {
            onOpenCalendarClick(it)
        }
        binding.previousDayButton.setOnClickListener {
            onPreviousDayClick(it)
        }
        binding.dateText.setOnClickListener {
            onDatePickerClick(it)
        }
        binding.nextDayButton.setOnClickListener {
            onNextDayClick(it)
        }
        binding.backButton.setOnClickListener {
            onBackClick(it)
        }
    }

    /**
     * Has two modes: after loadDate, the first press goes to the note listener; otherwise it
     * returns to item 0, resets `calendar` to now, sets the header from the first item and hides
     * the header 1.5 s later.
     */
    private fun onScrollToTopClick(view: View) {
        if (isNoteActionPending) {
            isNoteActionPending = false
            noteListener?.onPrimaryAction()
        } else {
            // With no items there is nothing to scroll to.
            if (adapter.count == 0) return
            calendar = Calendar.getInstance()
            val old = adapter.getItem(0)
            if (old is NewsCard) {
                setSelectedDate(old.servesOn)
            } else if (old is QuestionCard) {
                setSelectedDate(old.date)
            }
            binding.viewPager.smoothScrollToItem(0, true, 0)
            Handler().postDelayed({
                animateHeaderOut()
            }, 1500)
            binding.scrollToTopButton.visibility = View.GONE
        }
    }

    private fun onOpenCalendarClick(view: View) {
        onNoteClicked("")
    }

    /**
     * Calendar.add moves into the previous month or year when needed; the day is then reloaded
     * from an empty pager.
     */
    private fun onPreviousDayClick(view: View) {
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DATE]
        if (getActivity() != null) (getActivity() as CAActivity).ttsHandler?.stopMediaPlayingCompletely(
            true
        )
        onDateSelected(year, month, day, " Left")
        binding.scrollToTopButton.visibility = View.GONE
    }

    private fun onDatePickerClick(view: View) {
        if (getActivity() != null) (getActivity() as CAActivity).ttsHandler?.stopMediaPlayingCompletely(
            true
        )
        showDatePicker()
    }

    /**
     * Moves one day ahead; once the selected day is today, setSelectedDate, called by loadDate,
     * disables this button.
     */
    private fun onNextDayClick(view: View) {
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DATE]
        if (getActivity() != null) (getActivity() as CAActivity).ttsHandler?.stopMediaPlayingCompletely(
            true
        )
        onDateSelected(year, month, day, " Right")
        binding.scrollToTopButton.visibility = View.GONE
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * questionInsertCount keeps its value across pages of one date and language, so later pages
     * continue the spacing where the previous load stopped; a new date or language resets it. The
     * value 1 means nothing has been inserted yet.
     */
    private fun insertQuestionCards() {
        // Example: with pageSize 5 and 12 items, quiz cards go in at index 5 (13 items), then at
        // 10 (14 items), then the count reaches 15 and the loop stops, so each quiz card follows
        // four news items.
        if (questionInsertCount == 1) {
            questionInsertCount = pageSize
        }

        // The size is read again after each insert, so later indices already include earlier quiz
        // cards.
        while (questionInsertCount < adapter.items.size) {
            val initdate = initialDate
            adapter.items.add(
                questionInsertCount, QuestionCard(initdate)
            )
            questionInsertCount += pageSize
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Moves the pager to the news card with the linked id; a null or empty id, or one that is not
     * found, leaves the position unchanged.
     */
    private fun scrollToNoteId(currentPageItems: ArrayList<Any>, linkedNoteId: String?) {
        if (TextUtils.isEmpty(linkedNoteId)) return
        var index = 0
        // index counts every item in the list, so it matches the pager position.
        for (item in currentPageItems) {
            if (item is NewsCard) {
                if (item._id == linkedNoteId) {
                    binding.viewPager.currentItem = index
                    return
                }
            }
            index++
        }
    }

    /**
     * Logs the date change for the card being left before the pager is cleared, while that card
     * can still be read.
     */
    private fun onDateSelected(
        newSelectedYear: Int,
        newSelectedMonth: Int,
        newSelectedDay: Int,
        dateEvent: String,
    ) {
        trackCardEvent(currentPosition, AppEvent.dateChanged)

        loadDate(newSelectedYear, newSelectedMonth, newSelectedDay)
    }

    /**
     * Builds a card event with a 1-based position: batchComplete reports the day's card count,
     * exit reports the offset within the day plus one, and other events use position + 1. Quiz
     * cards carry only their date.
     */
    private fun trackCardEvent(position: Int, appEvent: AppEvent) {
        val cardEventHolder = CardEventHolder()
        try {
            val item = adapter.getItem(position)
            if (item is NewsCard) {
                cardEventHolder.servesOn = item.servesOn
                cardEventHolder.title = item.title
                var currentPosition = position + 1
                when (appEvent) {
                    AppEvent.batchComplete -> {
                        currentPosition = adapter.countByServesOn(item.servesOn)
                    }
                    AppEvent.exit -> {
                        currentPosition = getExitPositionOffset() + 1
                    }
                    else -> {}
                }
                cardEventHolder.position = currentPosition.toString()
            } else if (item is QuestionCard) {
                cardEventHolder.servesOn = item.date
            }
        } catch (e: Exception) {
            // If reading the item throws, no event is logged.
            return
        }
        cardEventHolder.section = "Current Affairs"
        lastTrackedPosition = position
        cardEventHolder.language = pageLanguage
        cardEventHolder.event = appEvent
        Analytics.track(CardEvent(cardEventHolder), context)
    }

    /**
     * Only news cards produce a view event; an empty adapter is skipped before getItem is called.
     */
    private fun trackNewsView(position: Int) {
        if (adapter.items.isEmpty()) return
        val item = adapter.getItem(position)
        if (item is NewsCard) {
            val textHolder = TextHolder()
            textHolder.section = "Current Affairs"
            textHolder.language = pageLanguage
            textHolder.title = item.title
            textHolder.servesOn = item.servesOn
            Analytics.track(TextEvent(textHolder), context)
        }
    }

    private fun showNewsUpdatedToast() {
        // The toast runs one second after the refresh, so the host may be gone by then.
        if (getActivity() != null)
            ToastUtils.showToast(getActivity(), "News updated")
    }

    /**
     * An empty list still logs the language and section, only without a title and date.
     */
    private fun trackFirstNews(firstPageItems: List<NewsCard>) {
        val labelHolder = LabelHolder()
        labelHolder.language = pageLanguage
        if (firstPageItems.isNotEmpty()) {
            labelHolder.title = firstPageItems[0].title
            labelHolder.servesOn = firstPageItems[0].servesOn
        }
        labelHolder.section = "Current Affairs"
        Analytics.track(LabelEvent(labelHolder), context)
    }

    /**
     * Handles one load result: LOADING with data shows cards early, SUCCESS also adds quiz cards,
     * logs analytics and unsubscribes, and ERROR may move on to the next day or show an error
     * page. Empty data in LOADING or SUCCESS changes nothing.
     */
    private fun handleNewsListState(state: Resource<List<NewsCard>>) {
        // Results can arrive when the fragment has no view; the binding must not be touched then.
        if (view == null) return
        when {
            (state.status == Status.LOADING) -> {
                if (state.data.isNullOrEmpty().not()) {
                    isLoadingPending = false
                    setLoadingVisible(false)

                    // Cards shown during LOADING get no quiz cards; those are added only on
                    // SUCCESS.
                    adapter.addPendingNewsCards(state.data!!.toMutableList())

                    currentPosition = getIndexOfSelectedCard(state.data!!)

                    if (scrollToDateOnLoad) {
                        binding.viewPager.currentItem = currentPosition
                        scrollToDateOnLoad = false
                    }

                    binding.swipeRefreshLayout.isRefreshing = false

                    arguments?.let {
                        val linkedNoteId: String? = it.getString("linkedNoteId")
                        scrollToNoteId(adapter.items, linkedNoteId)
                    }
                }
            }

            (state.status == Status.SUCCESS) -> {
                if (state.data.isNullOrEmpty().not()) {
                    isLoadingPending = false
                    setLoadingVisible(false)

                    adapter.addPendingNewsCards(state.data!!.toMutableList())

                    currentPosition = getIndexOfSelectedCard(state.data!!)

                    if (scrollToDateOnLoad) {
                        binding.viewPager.currentItem = currentPosition
                        scrollToDateOnLoad = false
                    }

                    insertQuestionCards()

                    binding.swipeRefreshLayout.isRefreshing = false

                    if (isFirstLoad) {
                        trackFirstNews(state.data!!)
                        trackNewsView(currentPosition)
                        isFirstLoad = false
                    }

                    if (isTranslationPending) {
                        trackNewsSuccess(currentPosition)
                        isTranslationPending = false
                    }

                    // Later results are ignored until observeNewsList subscribes again for a new
                    // day or language.
                    viewModel.newsCards.removeObservers(viewLifecycleOwner)
                }
            }

            (state.status == Status.ERROR) -> {
                // When MyDateUtils.compareDate holds for the selected day and now, the next day is
                // requested; the observer stays attached, so that result is handled too.
                if (MyDateUtils.compareDate(calendar.time, Calendar.getInstance().time)) {
                    val nextDate = MyDateUtils.getNextUrlDate(
                        MyDateUtils.javaToServerDate(calendar.time)
                    )
                    viewModel.setDateLang(nextDate, pageLanguage, true)
                } else if (!adapter.internetErrorShown && !NetworkUtils.isConnected(context)) {
                    adapter.addError()
                }
            }
        }
    }

    /**
     * removeObservers drops every observer tied to the view's lifecycle, so each result is handled
     * by one observer only.
     */
    private fun observeNewsList() {
        viewModel.newsCards.removeObservers(viewLifecycleOwner)
        viewModel.newsCards.observe(
            viewLifecycleOwner
        ) { newsCardResource ->
            handleNewsListState(newsCardResource)
        }
    }

    /**
     * The picker allows only days from getMinDate up to now and starts on the selected day.
     */
    private fun showDatePicker() {
        if (getActivity() != null) {
            val dialog = DatePickerDialog(
                getActivity()!!,
                R.style.datepicker,
                { datePicker, year, month, day ->
                    onDatePicked(
                        datePicker,
                        year,
                        month,
                        day
                    )
                }, calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                calendar[Calendar.DATE]
            )
            dialog.datePicker.maxDate = Calendar.getInstance().time.time
            dialog.datePicker.minDate = getMinDate().time
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.show()
            val typedValue = TypedValue()
            context?.theme?.resolveAttribute(
                androidx.appcompat.R.attr.selectableItemBackgroundBorderless,
                typedValue,
                true
            )
            // AlertDialog creates its buttons only during show(), so they are styled after that
            // call.
            var button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            button.setBackgroundResource(typedValue.resourceId)
            button.setTextColor(
                ThemeUtils.resolveColor(
                    getActivity(),
                    R.attr.color_accent
                )
            )
            button =
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            button.setBackgroundResource(typedValue.resourceId)
            button.setTextColor(
                ThemeUtils.resolveColor(
                    getActivity(),
                    R.attr.color_accent
                )
            )
        }
    }

    /**
     * DatePicker months run from 0, like Calendar, so the values are passed on unchanged.
     */
    private fun onDatePicked(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        onDateSelected(year, month, day, "click Date Select")
    }

    /**
     * The factory lambda runs only when no view model is stored for this fragment yet, building it
     * with new repositories.
     */
    private fun initViewModel() {
        val factory =
            ViewModelProviderFactory(NewsCardsViewModel::class) {
                NewsCardsViewModel(NewsCardsRepository(), BookmarksRepository(), QuestionsRepository())
            }
        viewModel = ViewModelProvider(this, factory).get(
            NewsCardsViewModel::class.java
        )
    }

    /**
     * Gives the language sheet the current language and the selected day in dash form.
     */
    private fun openLanguageSheet(visibleDate: String) {
        val date = MyDateUtils.dateFormatChange(
            visibleDate, MyDateUtils.getDateFormatSlash(),
            MyDateUtils.getDateFormatDash()
        )
        val args = Bundle()
        args.putString("language", pageLanguage)
        args.putString("date", date)
        val languageChangeBottomSheet = LanguageBottomSheet.newInstance(args)
        if (childFragmentManager != null) languageChangeBottomSheet.show(
            childFragmentManager,
            "CALanguageChangeFragment"
        )
    }

    /**
     * The input pattern is chosen by separator; the previous-day button is disabled and the
     * next-day button enabled.
     */
    private fun showPastDate(date: String) {
        val formattedDate: String
        formattedDate = if (date.contains("/")) MyDateUtils.dateFormatChange(
            date, "yy/MM/dd",
            "dd MMM',' yy"
        ) else MyDateUtils.dateFormatChange(
            date, "yy-MM-dd",
            "dd MMM',' yy"
        )
        binding.dateText.text = formattedDate
        binding.previousDayButton.alpha = 0.2f
        binding.previousDayButton.isEnabled = false
        binding.nextDayButton.alpha = 1f
        binding.nextDayButton.isEnabled = true
    }

    /**
     * Only the next-day button changes; the previous-day button keeps its earlier state.
     */
    private fun showFutureDate(date: String) {
        val formattedDate: String
        formattedDate = if (date.contains("/")) MyDateUtils.dateFormatChange(
            date, "yy/MM/dd",
            "dd MMM',' yy"
        ) else MyDateUtils.dateFormatChange(
            date, "yy-MM-dd",
            "dd MMM',' yy"
        )
        binding.dateText.text = formattedDate
        binding.nextDayButton.alpha = 0.2f
        binding.nextDayButton.isEnabled = false
    }

    /**
     * A day between the minimum and today enables both buttons.
     */
    private fun showMiddleDate(date: String) {
        val formattedDate: String
        formattedDate = if (date.contains("/")) MyDateUtils.dateFormatChange(
            date, "yy/MM/dd",
            "dd MMM',' yy"
        ) else MyDateUtils.dateFormatChange(
            date, "yy-MM-dd",
            "dd MMM',' yy"
        )
        binding.dateText.text = formattedDate
        binding.nextDayButton.alpha = 1f
        binding.nextDayButton.isEnabled = true
        binding.previousDayButton.alpha = 1f
        binding.previousDayButton.isEnabled = true
    }

    /**
     * Today cannot move forward, so only the next-day button is disabled.
     */
    private fun showTodayLabel() {
        binding.dateText.text = context?.getString(R.string.calendar_today_title) ?: ""
        binding.nextDayButton.alpha = 0.2f
        binding.nextDayButton.isEnabled = false
        binding.previousDayButton.alpha = 1f
        binding.previousDayButton.isEnabled = true
    }

    /**
     * Month is 0-based; the header is updated from the requested day before the load starts.
     */
    private fun loadDate(year: Int, month: Int, day: Int) {
        val date = MyDateUtils.getDateInUrlFormat(year, month, day)
        isNoteActionPending = true
        adapter.clearItems()
        questionInsertCount = 1
        binding.viewPager.adapter = adapter
        setSelectedDate(date)
        setDateAndLoad(date, MyDateUtils.getDateFormatSlash())
    }

    private fun loadPreferredLanguage() {
        // The page-level language (a code) falls back to the app language's code when none is stored.
        pageLanguage = AppPrefs.getPageLanguage() ?: LanguageHelper.getLanguageCode(AppPrefs.getLanguage())
    }

    /**
     * An empty saved date gives false; other characters left after removing dashes make toInt
     * throw NumberFormatException.
     */
    private fun isBeforeDate(savedDate: String, newDate: String): Boolean {
        if (savedDate == "") return false
        val saved = savedDate.replace("-", "").toInt()
        val new = newDate.replace("-", "").toInt()
        return saved < new
    }

    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            showLoadingState()
        } else {
            hideLoadingState()
        }
    }

    /**
     * Reports the translation as Success or Failed according to the card's translationAvailable,
     * together with the language before and after the change.
     */
    private fun trackNewsSuccess(position: Int) {
        if (adapter.items.isEmpty()) return
        val item = adapter.getItem(position)
        if (item is NewsCard) {
            val translationEventHolder = TranslationEventHolder()
            translationEventHolder.section = "Current Affairs"
            translationEventHolder.previousLanguage = previousLanguage
            translationEventHolder.title = item.title
            translationEventHolder.servesOn = item.servesOn
            translationEventHolder.language = pageLanguage
            translationEventHolder.translationStatus =
                if (item.translationAvailable) OutcomeStatus.Success else OutcomeStatus.Failed
            Analytics.track(TranslationEvent(translationEventHolder), context)
        }
    }

    companion object Factory {
        /**
         * The empty Bundle makes `arguments` non-null, and with no "linkedNoteDate" the page
         * starts on today.
         */
        fun newInstance(): CurrentAffairsFragment {
            val args = Bundle()
            val fragment = CurrentAffairsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
