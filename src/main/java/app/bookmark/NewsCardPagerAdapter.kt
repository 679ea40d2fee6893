/*
 * Builds the pages of a swipeable card pager from a mixed list of news cards, daily-quiz cards and
 * a trailing no-internet card, inflating one layout per item type and binding text, images,
 * bookmark, share, read-more and text-to-speech controls on news pages. User actions go to the
 * NewsCardActions listener or are posted as EventPlayNews events on the default EventBus, and the
 * speech handler is taken from the hosting activity. The items list is the shared state:
 * addPendingNewsCards, addError and clearItems change it and then call notifyDataSetChanged. Quiz
 * pages report POSITION_NONE, so they are rebuilt on each refresh.
 */
package app.bookmark

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import app.analytics.attributes.NewsViewAttributes
import app.analytics.events.NewsViewEvent
import de.greenrobot.event.EventBus
import app.pelvazo.news.NewsCardsViewModel
import app.ui.util.ToastUtils
import app.prefs.AppPrefs
import app.ui.util.ImageUtils
import app.ui.util.ThemeUtils
import ca.talletra.AnalyticsHelper
import ca.talletra.ClickGestureListener
import ca.talletra.ClickableLinkSpan
import ca.talletra.CardActionTracker
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.ca_module.model.CACommon
import com.dornerio.tbapp.ca_module.model.EventPlayNews
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.ca_module.model.QuestionCard
import com.dornerio.tbapp.ca_module.model.QuizDetail
import com.dornerio.tbapp.ca_module.model.TTSEventsHandler
import com.dornerio.tbapp.ca_module.views.BookmarkViewActivity
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.libs.ExceptionLogger
import com.dornerio.tbapp.models.pelvaZo.InternetErrorCard
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ca_module.R as CaModuleR
import java.text.BreakIterator
import java.util.Locale

/**
 * Pager adapter whose pages are plain Views, so each page object is the inflated view itself. The
 * context must be an activity: CAActivity when the listener is a CurrentAffairsFragment and
 * BookmarkViewActivity otherwise, because the speech-handler casts throw a ClassCastException on
 * any other pairing.
 */
class NewsCardPagerAdapter(
    val listener: NewsCardActions,
    private val paginateByDate: Boolean,
    private val context: Context,
    private val translationListener: NewsCardsViewModel? = null
) :
    PagerAdapter() {
    /**
     * Speech handler cached from the hosting activity. It is only filled in by playFromPosition or
     * by a tap on the speech button, so it stays null until one of those runs.
     */
    private var ttsHandler: TTSEventsHandler? = null
    private var container: ViewGroup? = null
    /**
     * Set each time showHighlighterDialog runs; reading it before the first dialog throws
     * UninitializedPropertyAccessException.
     */
    lateinit var highlighterDialogFragment: HighlightDialogFragment
    private val quizCardTag = "quiz_card"
    /**
     * Holds NewsCard, QuestionCard and InternetErrorCard entries (or anything else); its size is
     * the page count.
     */
    val items = ArrayList<Any>()
    /**
     * Only news pages are recorded here, keyed by the adapter position they were created for.
     */
    private val viewsByPosition = mutableMapOf<Int, View>()
    /**
     * Set to true by addError and back to false whenever the trailing error card is removed; the
     * setter is private so only this class changes it.
     */
    var internetErrorShown = false
        private set
    /**
     * Position the caller treats as on screen; bindCard compares against it to decide whether to
     * ask for a translation refresh.
     */
    var currentPosition: Int = 0
    private val pendingItems = mutableListOf<NewsCard>()
    override fun getCount(): Int {
        return items.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View
        // Throws IndexOutOfBoundsException if the pager asks for a position beyond items.
        val item = items[position]
        this.container = container
        if (item is NewsCard) {
            view = View.inflate(container.context, CaModuleR.layout.card_daily_news, null)
            viewsByPosition[position] = view

            // Called for every news page created, including pages the pager builds off screen as
            // neighbours, not only the visible one.
            listener.onPageChanged(position, item.servesOn)
            // A card counts as a video only when its video field is both non-null and non-empty; a
            // video card skips the image and save-data areas.
            if (item.video != null && item.video != "") {
                bindVideoCard(view, item, position)
            } else {
                bindNewsCard(view, item, position)
            }
            // When paginating by date with more than one item, building the last page tells the
            // listener about that date and about the day before it (formatted with the dash date
            // format), so the next batch can be requested.
            if (paginateByDate && count > 1) {
                if (position == count-1) {
                    listener.onPositionSelected(item.servesOn, position)
                    listener.onShareNote(MyDateUtils.getPreviousDate(item.servesOn, MyDateUtils.getDateFormatDash()), MyDateUtils.getDateFormatDash())
                }
            }
        } else if (item is QuestionCard) {
            // A stored quiz detail decides the layout: a submitted quiz shows the result card, and
            // an unsubmitted or missing detail shows the start or resume card.
            val analyticsHelper = AnalyticsHelper(container.context)
            val quizDetail = analyticsHelper.getQuizDetail(item.date)
            if (quizDetail != null && quizDetail.submitted) {
                view =
                    View.inflate(container.context, CaModuleR.layout.card_quiz_result, null)
                bindQuizResult(view, item, quizDetail)
            } else {
                view =
                    View.inflate(container.context, CaModuleR.layout.card_daily_quiz, null)
                bindDailyQuiz(view, item, quizDetail)
            }
            // The tag makes getItemPosition return POSITION_NONE for this page, so
            // notifyDataSetChanged rebuilds it and it picks up the latest quiz progress.
            view.tag = quizCardTag
        } else if (item is InternetErrorCard) {
            view =
                View.inflate(container.context, CaModuleR.layout.card_no_internet, null)
            val retryButton: TextView = view.findViewById(CaModuleR.id.retry_button)
            retryButton.setOnClickListener {
                listener.retry()
            }
        } else {
            // Any item of an unknown type gets the daily-quiz layout with nothing bound to it.
            view =
                View.inflate(container.context, CaModuleR.layout.card_daily_quiz, null)
        }
        container.addView(view)
        // The whole page routes touches through a GestureDetector with ClickGestureListener, which
        // receives this adapter, the page view, its item and position. The touch counts as
        // consumed only when the detector says so.
        view.setOnTouchListener(object : View.OnTouchListener {
            private val gestureDetector: GestureDetector = GestureDetector(
                context,
                ClickGestureListener(this@NewsCardPagerAdapter, view, item, position, listener)
            )

            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                return gestureDetector.onTouchEvent(motionEvent)
            }
        })
        return view
    }

    /**
     * Returns null for positions that are not live news pages.
     */
    fun getViewAt(position: Int): View? = viewsByPosition[position]

    /**
     * Resumes or starts speech from the given index. Each branch checks the handler's state in
     * order: an index at or past the end stops playback, a false listenForSwap returns at once, a
     * playing player gets a PLAY event for the index, and a loading or uninitialised engine plays
     * the note directly.
     */
    fun playFromPosition(index: Int) {
        if (listener is CurrentAffairsFragment) {
            ttsHandler = (context as CAActivity).ttsHandler
        } else {
            ttsHandler = (context as BookmarkViewActivity).ttsHandler

        }

        ttsHandler?.let {
            // For example, with 5 items an index of 5 means the last card has finished, so
            // playback is stopped completely instead of being advanced.
            if (index >= items.size) {
                it.stopMediaPlayingCompletely(false)
                return
            }

            // Returning here leaves the swap flag as it was, because the reset at the end of the
            // block is skipped.
            if (!it.listenForSwap()) return

            if (it.mediaPlayer != null && it.mediaPlayer?.isPlaying == true) {
                try {
                    // A failure while posting is logged and does not stop swap from being reset
                    // below.
                    EventBus.getDefault().post(EventPlayNews(
                        items, index,
                        null,
                        EventPlayNews.Action.PLAY, this, listener
                    ))
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                }
            } else if (it.isMediaLoading) {
                it.playANote(index)
            } else if (!it.isTtsInit) {
                ttsHandler?.playANote(index)
            }
            // Runs for every path that got past the bounds and listenForSwap checks, including the
            // one where none of the three branches matched.
            ttsHandler?.swap = false
        }
    }

    fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * Returns the index of the first news card with that date, or 0 when none matches, so a
     * missing date cannot be told apart from a match at the first item.
     */
    fun findPositionByServesOn(servesOn: String): Int {
        items.forEachIndexed { index, item ->
            if (item is NewsCard && item.servesOn == servesOn) return index
        }
        return 0
    }

    /**
     * Only news cards are counted; quiz and error cards with the same date are ignored.
     */
    fun countByServesOn(servesOn: String): Int {
        return items.count {
            it is NewsCard && it.servesOn == servesOn
        }
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Each page object returned by instantiateItem is the view itself, so identity is an equality
     * check.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getItemPosition(`object`: Any): Int {
        // Views tagged as quiz cards are recreated every time on invalidate.
        return if ((`object` as View).tag == quizCardTag) {
            // Casting assumes every page object is a View, which holds because instantiateItem
            // always returns one.
            POSITION_NONE
        } else {
            POSITION_UNCHANGED
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        // The two-argument remove deletes the entry only if it still points at this view, so a
        // newer page built for the same position after a refresh is kept.
        viewsByPosition.remove(position, `object`)
    }

    /**
     * Binds the shared text, date and action controls and then hides the image, background image
     * and save-data notice, so a video card never loads an image here.
     */
    private fun bindVideoCard(view: View, item: NewsCard, position: Int) {
        val titleText = view.findViewById<TextView>(CaModuleR.id.news_card_title)
        val contentText = view.findViewById<TextView>(CaModuleR.id.news_card_text)
        val image = view.findViewById<ImageView>(CaModuleR.id.news_card_image)
        val backgroundImage = view.findViewById<ImageView>(CaModuleR.id.news_card_background_image)
        val newsCardDate = view.findViewById<TextView>(CaModuleR.id.news_card_date)

        val saveDataLayout = view.findViewById<LinearLayout>(CaModuleR.id.save_data_layout)
        bindContent(view, position, contentText, item)
        bindCard(titleText, contentText, newsCardDate, view, item, position)
        image.visibility = View.GONE
        backgroundImage.visibility = View.GONE
        saveDataLayout.visibility = View.GONE
    }

    private fun bindNewsCard(view: View, item: NewsCard, position: Int) {
        // Stores the position on the page's tag; a tag that is not quizCardTag keeps
        // getItemPosition at POSITION_UNCHANGED.
        view.tag = position
        val titleText = view.findViewById<TextView>(CaModuleR.id.news_card_title)
        val contentText = view.findViewById<TextView>(CaModuleR.id.news_card_text)
        val image = view.findViewById<ImageView>(CaModuleR.id.news_card_image)
        val backgroundImage = view.findViewById<ImageView>(CaModuleR.id.news_card_background_image)
        val newsCardDate = view.findViewById<TextView>(CaModuleR.id.news_card_date)

        val saveDataLayout = view.findViewById<LinearLayout>(CaModuleR.id.save_data_layout)
        bindContent(view, position, contentText, item)
        bindCard(titleText, contentText, newsCardDate, view, item, position)
        // With the save-data preference off the images are shown and the card's image is loaded
        // into the background view at a size built from the image view's current width. With it
        // on, only the save-data notice is shown and nothing is loaded.
        if (!AppPrefs.getSaveData()) {
            saveDataLayout.visibility = View.GONE
            image.visibility = View.VISIBLE
            backgroundImage.visibility = View.VISIBLE

            ImageUtils.load(context, backgroundImage, CACommon.getUrlForImage(item.image, image.width))
        } else {
            saveDataLayout.visibility = View.VISIBLE
            image.visibility = View.GONE
            backgroundImage.visibility = View.GONE
        }
    }

    /**
     * Fills the title and the date line, wires both to open the card's source link through
     * onNoteShared, and then attaches the share, bookmark, read-more and speech controls.
     */
    private fun bindCard(
        titleText: TextView,
        contentText: TextView,
        newsCardDate: TextView,
        view: View,
        newsCard: NewsCard,
        position: Int
    ) {
        titleText.text = newsCard.title
        titleText.setOnClickListener {
            listener.onNoteShared(newsCard.backLink, newsCard._id)
        }

        // Extract domain from backlink
        val domain = "".let {
            val backLink = newsCard.backLink
            val startIndex = backLink.indexOf("://")
            var hostPath: CharSequence = it

            if (startIndex >= 0 && startIndex < backLink.length)
                hostPath = backLink.subSequence(startIndex + 3, backLink.length)

            val slashStartIndex = hostPath.indexOf("/")
            var domainName: CharSequence = it

            if (slashStartIndex >= 0 && slashStartIndex < hostPath.length)
                domainName = hostPath.subSequence(0, slashStartIndex)

            return@let domainName.toString()
        }


        // If we have domain name, add at at the end
        if (domain.isNotEmpty()) {

            val strippedDomain = domain.removePrefix("www.")
            val actualString = MyDateUtils.getCardDisplayDate(newsCard.servesOn) + " | "+ newsCardDate.context.getString(R.string.read_full_news) + " at "+strippedDomain

            // Initialize a new SpannableString
            val spannableString = SpannableString(actualString)


            // Get the position of "at " before the domain name
            val atIndex = actualString.indexOf("at ")

            val flag = 0

            if (atIndex >= 0 && atIndex < spannableString.length) {

                spannableString.setSpan(
                    UnderlineSpan(),
                    atIndex + 3,
                    spannableString.length,
                    flag)

            }

            newsCardDate.text = spannableString

            newsCardDate.setOnClickListener {
                listener.onNoteShared(
                    newsCard.backLink,
                    newsCard._id
                )
                // Only the date line's click records a news-view analytics event; the title click
                // opens the link without tracking.
                trackNewsView(newsCard)
            }
        }

        else {

            // Without a domain the line ends with the read-full-news label, and the underline
            // starts at the first "Read" found. If the label text has no "Read" in it, the line is
            // shown with no underline.
            val actualString =
                MyDateUtils.getCardDisplayDate(newsCard.servesOn) + " | " + newsCardDate.context.getString(R.string.read_full_news)

            // Initialize a new SpannableString
            val spannableString = SpannableString(actualString)


            // Get the start position of the "Read" label
            val startIndexOfLastSegmentOfLink = actualString.indexOf("Read")

            val flag = 0

            if (startIndexOfLastSegmentOfLink >= 0 && startIndexOfLastSegmentOfLink < spannableString.length) {

                spannableString.setSpan(
                    UnderlineSpan(),
                    startIndexOfLastSegmentOfLink,
                    spannableString.length,
                    flag
                )

            }

            newsCardDate.text = spannableString

            newsCardDate.setOnClickListener {
                listener.onNoteShared(
                    newsCard.backLink,
                    newsCard._id
                )
                trackNewsView(newsCard)
            }
        }

        // Asks the translation view model to refresh only when the page being bound is the current
        // one and its item has no translation yet. The cast assumes items[position] is still a
        // NewsCard.
        if (!(items[position] as NewsCard).translationAvailable && position == currentPosition) {
            translationListener?.triggerRefresh()
        }
        setupShare(view, newsCard)
        bindBookmark(view, newsCard, position)
        setupReadMore(view)
        bindTtsButton(view, position)
    }

    /**
     * Sends a news-view event with the card's id, title and language; the false argument is passed
     * through to NewsViewEvent as is.
     */
    private fun trackNewsView(newsCard: NewsCard) {
        val analyticsData = NewsViewAttributes()
        analyticsData.run {
            id = newsCard._id
            title = newsCard.title
            lang = newsCard.lang
        }
        Analytics.track(NewsViewEvent(analyticsData, false), context)
    }

    /**
     * The HTML is parsed twice: once to plain text, then again after CACommon.formattedHtml
     * reshapes it. Only the final plain string is kept, so no HTML styling reaches the TextView.
     */
    private fun bindContent(view: View, position: Int, contentTextView: TextView, newsCard: NewsCard) {
        var text = HtmlCompat.fromHtml(newsCard.value, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
        text = HtmlCompat.fromHtml(CACommon.formattedHtml(text), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
        val spannedText = SpannedString(text)
        applyHighlighting(view, contentTextView, spannedText, newsCard._id, newsCard.servesOn, newsCard, position)

    }

    @SuppressLint("ClickableViewAccessibility")
    fun applyHighlighting(
        view: View,
        textView: TextView,
        spannedText: Spanned,
        noteId: String,
        servesOn: String,
        item: NewsCard,
        position: Int
    ) {

        spannedText.run {
            if (!TextUtils.isEmpty(spannedText)){

                val normalText = spannedText.toString()

                // Set the spanned text to the TextView
                textView.setText(spannedText, TextView.BufferType.SPANNABLE)

                // The text view gets its own GestureDetector with the same ClickGestureListener
                // wiring as the page, so taps on the text follow the same gesture path.
                val gestureDetector = GestureDetector(context,
                    ClickGestureListener(this@NewsCardPagerAdapter, view, item, position, listener))

                textView.setOnTouchListener { view, event ->
                    gestureDetector.onTouchEvent(event)
                }

                // Apply spans to clickable words
                val spannable = textView.text as Spannable
                var start = 0
                var end = 0
                // Word boundaries follow US English rules whatever the card's language. Each
                // segment that starts with a letter or digit gets a span, and spaces and
                // punctuation do not. For "Hi, all" the segments are "Hi", ",", " " and "all", so
                // two spans are set.
                val boundary = BreakIterator.getWordInstance(Locale.US)
                boundary.setText(normalText)
                start = boundary.first()
                end = boundary.next()
                while (end != BreakIterator.DONE) {
                    val word = normalText.substring(start, end)
                    // Segments between boundaries are never empty, so reading the first character
                    // cannot go out of range.
                    if (Character.isLetterOrDigit(word[0])) {

                        val wordSpan = createWordSpan(textView, word, normalText, spannedText,
                            noteId, servesOn, item, position)

                        // Exclusive-exclusive spans do not grow if text is later inserted at
                        // either edge of the word.
                        spannable.setSpan(wordSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    start = end
                    end = boundary.next()
                }
            }
        }
    }

    private fun createWordSpan(contentTextView: TextView, word: String, normalText: String, spannedText: Spanned,
                               noteId: String, servesOn: String, newsCard: NewsCard, position: Int): ClickableLinkSpan {

        // Each span carries its word and the card's full text, date and id. onSpanClick opens the
        // highlight dialog only while the page language preference is "en", and onClick asks the
        // listener to load more.
        return object : ClickableLinkSpan() {
            override fun onSpanClick(widget: View) {
                if (AppPrefs.getPageLanguage() == "en") {
                    showHighlighterDialog(contentTextView, word, normalText, spannedText, noteId, servesOn)
                }
            }

            override fun onClick(widget: View) {
                listener.onLoadMore()
            }

            /**
             * Word spans are drawn in the theme's secondary text colour with the underline turned
             * off, so the body reads as normal text.
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ThemeUtils.getThemeColor(context, R.attr.color_secondaryText)
                ds.isUnderlineText = false
            }
        }
    }

    private fun showHighlighterDialog(
        webView: TextView, clickedWord: String, normalText: String,
        spannedText: Spanned, noteId: String, servesOn: String
    ) {

        // The dialog gets the text view's window position with the status bar height taken off the
        // top, plus its measured size, so it can place itself over the text. For example, a view
        // at window y 300 under a 60-pixel status bar is passed as top 240.
        val location = IntArray(2)
        webView.getLocationInWindow(location)
        val left = location[0]
        val top = location[1] - CACommon.getStatusBarHeight(context)
        // These keys are the contract with HighlightDialogFragment.newInstance; renaming one here
        // breaks what the dialog reads.
        val arguments = Bundle().apply {
            putString("clickedWord", clickedWord)
            putString("normalText", normalText)
            putCharSequence("spannedText", spannedText)
            putInt("textViewHeight", webView.measuredHeight)
            putInt("textViewWidth", webView.measuredWidth)
            putInt("left", left)
            putInt("top", top)
            putString("publishDate", servesOn)
            putString("noteId", noteId)
        }
        highlighterDialogFragment = HighlightDialogFragment.newInstance(arguments)

        // The dialog is shown only when the context is an activity that is not finishing. The cast
        // to FragmentActivity throws if the activity is not one.
        if (context is Activity && !(context as Activity).isFinishing)
            highlighterDialogFragment.show((context as FragmentActivity).supportFragmentManager, HighlightDialogFragment.TAG)
    }

    /**
     * Fills the result card from the stored quiz detail: date, greeting with the saved user name,
     * and the correct, incorrect and skipped counts.
     */
    private fun bindQuizResult(view: View, item: QuestionCard, report: QuizDetail) {
        val quizTimeText = view.findViewById<TextView>(CaModuleR.id.quiz_time_text)
        val quizDateText: TextView = view.findViewById(CaModuleR.id.quiz_date_text)
        val rightCount: TextView = view.findViewById(CaModuleR.id.correct_count)
        val wrongCount: TextView = view.findViewById(CaModuleR.id.incorrect_count)
        val skippedCount: TextView = view.findViewById(CaModuleR.id.skipped_count)

        val reviewQuizButton: View = view.findViewById(CaModuleR.id.review_quiz_button)
        val reAttemptQuizButton: View = view.findViewById(CaModuleR.id.reattempt_quiz_button)
        quizDateText.text = item.readableDate
        quizTimeText.text = "Well done ${AppPrefs.getName()}!"
        rightCount.text = report.correct.toString()
        wrongCount.text = report.incorrect.toString()
        skippedCount.text = report.skipped.toString()
        // The review button reports the quiz date through onNoteDeleted and the re-attempt button
        // through onTagSelected.
        reviewQuizButton.setOnClickListener {
            listener.onNoteDeleted(item.date)
        }
        reAttemptQuizButton.setOnClickListener {
            listener.onTagSelected(item.date)
        }
    }

    private fun bindDailyQuiz(view: View, item: QuestionCard, report: QuizDetail?) {
        val quizDateText = view.findViewById<TextView>(CaModuleR.id.quiz_date_text)
        val startQuizButton = view.findViewById<TextView>(CaModuleR.id.start_quiz_button)
        // A non-empty detail that is not yet submitted means the quiz was started, so the button
        // offers to resume it; otherwise it shows the normal start label.
        if (report != null && !report.isEmpty()) {
            startQuizButton.text = "Resume Quiz"
        } else {
            startQuizButton.text = context.getString(R.string.daily_quiz_card_action_title)
        }
        startQuizButton.setOnClickListener {
            listener.onNoteClicked(item.date)
        }
        quizDateText.text = item.readableDate
    }

    /**
     * Shows the read-more control only while the title, body, date bar and action bar together are
     * at least as tall as the news container, and expands the container when it is tapped.
     */
    private fun setupReadMore(view: View) {
        val newsContainer = view.findViewById<ConstraintLayout>(CaModuleR.id.news_container)
        val newsTitleTextView = view.findViewById<TextView>(CaModuleR.id.news_card_title)
        val newsDescTextView = view.findViewById<TextView>(CaModuleR.id.news_card_text)

        val newsCardDateBar = view.findViewById<RelativeLayout>(CaModuleR.id.date_container)
        val newsCardActionBar = view.findViewById<RelativeLayout>(CaModuleR.id.action_container)

        val readMoreTextLayout = view.findViewById<LinearLayout>(CaModuleR.id.news_card_read_more)
        var expectedHeight = 0
        var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

        // Runs on every layout pass while the page is attached. For example, heights of 80, 400,
        // 40 and 60 sum to 580: a 600-pixel container hides read-more, and a 560-pixel one shows
        // it. The last sum is kept in expectedHeight for the tap handler.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val containerHeight = newsContainer.measuredHeight
            expectedHeight = newsTitleTextView.measuredHeight +
                    newsDescTextView.measuredHeight +
                    newsCardDateBar.measuredHeight +
                    newsCardActionBar.measuredHeight

            if (expectedHeight < containerHeight) {
                readMoreTextLayout.visibility = View.GONE
            } else {
                readMoreTextLayout.visibility = View.VISIBLE
            }
        }
        // set listener to set it correctly on first render
        newsContainer.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // The pager's tree keeps it after the page is destroyed: it goes when the page leaves the pager.
        newsContainer.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })

        readMoreTextLayout.setOnClickListener {
            // Animates the container height from 5/3 of its current height to 5/3 of the last
            // measured content sum. For example, a 300-pixel container and a 420-pixel sum animate
            // from 500 to 700 over 100 ms.
            val expansionHeight = newsContainer.measuredHeight * 5 / 3
            // ValueAnimator class animates the transition.
            val animator: ValueAnimator =
                ValueAnimator.ofInt(expansionHeight, expectedHeight * 5 / 3)
            animator.addUpdateListener { valueAnimator: ValueAnimator ->
                // Set Height
                val heightValue = valueAnimator.animatedValue as Int
                val params = newsContainer.layoutParams
                params.height = heightValue
                newsContainer.layoutParams = params
                // Every animation frame sets a new fixed height on the container and keeps the
                // read-more control hidden.
                readMoreTextLayout.visibility = View.GONE
            }
            // Set the duration for the animation
            val duration = 100L
            animator.duration = duration
            // Begin the animation
            animator.start()
            newsDescTextView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * Shares an image of the card's main layout together with its title and a link in place of the
     * {deeplink} placeholder, then stops any speech the cached handler is running.
     */
    private fun setupShare(view: View, item: NewsCard) {
        val shareButton = view.findViewById<ImageView>(CaModuleR.id.news_share_image)
        shareButton.setOnClickListener {
            // Logs the tap against the share switch view, not the button that was pressed.
            CardActionTracker.trackClick(context, view.findViewById(CaModuleR.id.news_share_switch), null)
            val shareContentView = view.findViewById<LinearLayout>(CaModuleR.id.daily_news_layout)
            val shareString = item.title +
                    ". \n" +
                    view.context.getString(R.string.share_news_to_friend_text) +
                    " - \n{deeplink}"

            CACommon.shareImage(view.context,
                shareContentView,
                shareString.replace(
                    oldValue = "{deeplink}",
                    newValue = "https://link.newsapp.example/SswBkj26Ycb"
                )
            )
            (ttsHandler)?.stopMediaPlayingCompletely(true)
        }
    }

    /**
     * Toggles speech for this page when a speech engine package is installed, otherwise offers to
     * install it.
     */
    private fun bindTtsButton(view: View, position: Int) {
        val ttsButton = view.findViewById<RelativeLayout>(CaModuleR.id.tts_rl)
        ttsButton.setOnClickListener {

            CardActionTracker.trackClick(context, view.findViewById(CaModuleR.id.tts_rl), null)
            if (CACommon.isPackageInstalled(context.packageManager, "com.google.android.tts")) {
                // Same activity-dependent cast as in playFromPosition, so a mismatched context
                // throws here as well.
                if (listener is CurrentAffairsFragment) {
                    ttsHandler = (context as CAActivity).ttsHandler
                } else {
                    ttsHandler = (context as BookmarkViewActivity).ttsHandler
                }

                // The handler's state picks the event: no handler, or no player and nothing
                // loading, posts PLAY for this position. A playing player posts STOP. Loading, or
                // a player that exists but is not playing, posts STOP_WHILE_LOADING.
                when (ttsHandler) {
                    null -> EventBus.getDefault().post(
                        EventPlayNews(
                        items,
                        position,
                        view,
                        EventPlayNews.Action.PLAY, this, listener )
                    )
                    else -> ttsHandler?.let {
                        when {
                            it.mediaPlayer == null && !it.isMediaLoading -> EventBus.getDefault()
                                .post(
                                    EventPlayNews(items,
                                        position,
                                        view,
                                        EventPlayNews.Action.PLAY, this, listener
                                    )
                                )
                            (it.mediaPlayer != null && it.mediaPlayer?.isPlaying == true) -> EventBus.getDefault().post(
                                EventPlayNews(items, position, view,
                                    EventPlayNews.Action.STOP, this, listener
                                )
                            )
                            it.isMediaLoading -> {
                                EventBus.getDefault().post(
                                    EventPlayNews(items,
                                        position,
                                        view,
                                        EventPlayNews.Action.STOP_WHILE_LOADING, this, listener
                                    )
                                )
                            }
                            else -> {
                                    EventBus.getDefault().post(
                                        EventPlayNews(items,
                                            position,
                                            view,
                                            EventPlayNews.Action.STOP_WHILE_LOADING, this, listener
                                        )
                                    )
                            }
                        }
                    }
                }
            } else if (!CACommon.isPackageInstalled(context.packageManager, "com.google.android.tts")) {
                // The dialog's option 0 only dismisses it, and option 1 opens the store page named
                // by the tts_app_location resource before dismissing.
                object : AlertDialog2(
                    context,
                    context.getString(R.string.tts_install_prompt),
                    "Cancel",
                    "Update"
                ) {
                    override fun onOptionSelected(position: Int) {
                        when (position) {
                            0 -> dismiss()
                            1 -> {
                                CACommon.openPlayStore(
                                    context,
                                    context.resources.getString(R.string.tts_app_location)
                                )
                                dismiss()
                            }
                        }
                    }
                }.show()
            }
        }
    }


    /**
     * Shows the saved or unsaved icon and label from the card's current flag; a tap on the
     * container toggles it through toggleBookmark.
     */
    private fun bindBookmark(view: View, newsCard: NewsCard, position: Int) {
        val bookmarkImg = view.findViewById<ImageView>(CaModuleR.id.news_bookmark_img)
        val bookmarkContainer = view.findViewById<RelativeLayout>(CaModuleR.id.bookmark_button_container)
        val tvSaveState = view.findViewById<TextView>(CaModuleR.id.saved_text)
        bookmarkImg.isSelected = newsCard.isBookmarked
        if (newsCard.isBookmarked){
            bookmarkImg.setImageResource(R.drawable.ic_saved_item)
            tvSaveState.text = view.context.getString(R.string.saved_text)
        } else {
            bookmarkImg.setImageResource(R.drawable.ic_save_item)
            tvSaveState.text = view.context.getString(R.string.save_now_text)
        }


        bookmarkContainer.setOnClickListener {
            toggleBookmark(view, newsCard, position, false)
        }
    }

    /**
     * Works only when both the given card and the list entry at position are news cards. It flips
     * the flag on the list entry, updates the icon, label and toast to match, and reports the new
     * state to the listener with the given card's id.
     */
    fun toggleBookmark(view: View, card: Any, position: Int, force: Boolean) {
        if (card is NewsCard && items[position] is NewsCard) {
            val bookmarkImg = view.findViewById<ImageView>(CaModuleR.id.news_bookmark_img)
            val tvSaveState = view.findViewById<TextView>(CaModuleR.id.saved_text)
            val newsCard = items[position] as NewsCard
            CardActionTracker.trackClick(context, bookmarkImg, null)

            if (newsCard.isBookmarked) {
                newsCard.isBookmarked = false
                ToastUtils.show(view.context,view.context.resources.getString(R.string.news_removed))
                bookmarkImg.setImageResource(R.drawable.ic_save_item)
                tvSaveState.text = view.context.getString(R.string.save_now_text)
                listener.onBookmarkToggled(card._id, false)
            } else {
                newsCard.isBookmarked = true
                ToastUtils.show(view.context, view.context.resources.getString(R.string.news_saved))
                bookmarkImg.setImageResource(R.drawable.ic_saved_item)
                tvSaveState.text = view.context.getString(R.string.saved_text)
                listener.onBookmarkToggled(card._id, true)
            }
        }
    }

    /**
     * Sorts the incoming cards by creation time, removes existing entries with the same ids from
     * the list, drops a trailing error card and adds the new cards.
     */
    fun addPendingNewsCards(newItems: MutableList<NewsCard>) {
        try {
            newItems.sortWith(Comparator { card1, card2 -> compareByCreatedOn(card1, card2) })
        } catch (e: Exception) {
            // ordering failures leave the list as it came
        }
        // For each new card the scan walks items from the start, removing news cards with the same
        // id. It stops at the first news card dated differently from the new card, so only the
        // leading run of same-date cards is checked. Quiz and error cards are passed over without
        // stopping the scan.
        for (newsCard in newItems) {
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val isNewsCard = item is NewsCard
                if (isNewsCard && newsCard._id == (item as NewsCard)._id) {
                    iterator.remove()
                }
                if (isNewsCard && newsCard.servesOn != (item as NewsCard).servesOn) {
                    break
                }
            }
        }
        removeErrorCard()
        // When exactly one item is left (for example a lone quiz card), the new cards go before
        // it. Otherwise they are appended at the end.
        if (items.size == 1) {
            items.addAll(0, newItems)
        } else {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    /**
     * Marks the error as shown and appends one error card unless the last item already is one, so
     * repeated calls never stack error cards. An empty list gets a single error card.
     */
    fun addError() {
        internetErrorShown = true
        if (items.size != 0 && items[items.size - 1] !is InternetErrorCard) {
            items.add(InternetErrorCard())
        } else if (items.size == 0) {
            items.add(InternetErrorCard())
        }
        notifyDataSetChanged()
    }

    /**
     * Only a last item that is an error card is removed, but the flag is cleared in every case.
     */
    private fun removeErrorCard() {
        internetErrorShown = false
        if (items.size != 0 && items.get(items.size-1) is InternetErrorCard)
            items.removeAt(items.size-1)
    }

    companion object {

        /**
         * Sort order by parsed creation time. If either timestamp is empty the two count as equal,
         * and a parse failure puts the first card before the second.
         */
        private fun compareByCreatedOn(item1: NewsCard, item2: NewsCard): Int {
            val created1 = item1.createdOn
            val created2 = item2.createdOn

            if (TextUtils.isEmpty(created1) || TextUtils.isEmpty(created2)) {
                return 0
            } else {
                return try {
                    MyDateUtils.getTimeFromTimeStamp(created1) compareTo MyDateUtils.getTimeFromTimeStamp(created2)
                } catch (e: Exception) {
                    -1
                }
            }
        }

    }

}
