package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.SearchView
import io.reactivex.Observable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.ui.R
import appcontext.AppContextHolder
import html.HtmlUtils
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Converts between dp, sp and pixels and gives the screen's size. Sizes without a context use the
 * system's display metrics.
 */
object DimensionUtils {

    @JvmStatic
    val instance: DimensionUtils get() = this

    /** The image at the address, downloaded and decoded (a push's big picture); null when it does not decode. */
    @JvmStatic
    fun getBitmapFromUrl(url: String): android.graphics.Bitmap? =
        java.net.URL(url).openStream().use { android.graphics.BitmapFactory.decodeStream(it) }

    private const val DEBOUNCE_MS = 600L

    /** The texts typed in the search box, one per change (a submit changes nothing). */
    fun searchTextChanges(searchView: SearchView): Observable<String> = Observable.create { emitter ->
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                emitter.onNext(newText.orEmpty())
                return false
            }
        })
        emitter.setCancellable { searchView.setOnQueryTextListener(null) }
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** The viewport tag a question page's HTML carries, so the page takes the web view's width. */
    @JvmStatic
    fun getDimensionsHtml(): String =
        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun inPixels(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun resolve(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun convertDpToPx(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun spToPx(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getDisplayWidth(activity: Activity): Int = getScreenWidth(activity)

    /** The width the player gets in picture-in-picture: the shrunk window's, else [displayWidth]. */
    @JvmStatic
    fun getPictureInPictureWidth(activity: Activity, displayWidth: Int): Int =
        activity.window?.decorView?.width?.takeIf { it > 0 } ?: displayWidth

    /** Counts above 9999 in thousands with one optional decimal: 12345 gives "12.3K". */
    @JvmStatic
    fun formatCount(count: Int): String {
        if (count > 9999) {
            return DecimalFormat("0.#").format(count / 1000.0) + "K"
        }
        return count.toString()
    }

    /** The value of a theme attribute of the context, such as a colour. */
    @JvmStatic
    fun getColorFromAttr(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }

    /** The resource that a theme attribute points at, such as a drawable. */
    @JvmStatic
    fun getResIdFromAttr(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.resourceId
    }

    @JvmStatic
    fun resolveAttrResId(context: Context, attr: Int): Int = getResIdFromAttr(context, attr)

    /** Runs [action] on a click, ignoring clicks that come within 600 ms of the last one taken. */
    @JvmStatic
    fun setOnDebouncedClickListener(view: View, action: () -> Unit) {
        view.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val now = SystemClock.elapsedRealtime()
                if (now - lastClickTime < DEBOUNCE_MS) return
                lastClickTime = now
                action()
            }
        })
    }

    /**
     * Scroll callbacks of a list: [onDragged] when the user starts dragging it, [onSettled] when a
     * scroll comes to rest, [onEndReached] when it comes to rest unable to scroll further forward.
     * Setting them again replaces the list's earlier callbacks.
     */
    @JvmStatic
    fun setScrollCallbacks(
        recyclerView: androidx.recyclerview.widget.RecyclerView,
        onDragged: () -> Unit,
        onSettled: () -> Unit,
        onEndReached: () -> Unit
    ) {
        scrollCallbacks.remove(recyclerView)?.let { recyclerView.removeOnScrollListener(it) }
        val listener = object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING) {
                    onDragged()
                } else if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                    onSettled()
                    if (!recyclerView.canScrollHorizontally(1) && !recyclerView.canScrollVertically(1)) onEndReached()
                }
            }
        }
        scrollCallbacks[recyclerView] = listener
        recyclerView.addOnScrollListener(listener)
    }

    private val scrollCallbacks =
        java.util.WeakHashMap<androidx.recyclerview.widget.RecyclerView, androidx.recyclerview.widget.RecyclerView.OnScrollListener>()

    /** The number with its ordinal suffix: 1st, 2nd, 3rd, 4th, 11th... */
    @JvmStatic
    fun toOrdinal(number: Int): String = number.toString() + com.dornerio.tbapp.libs.DateUtils3.ordinalSuffix(number)

    @JvmStatic
    fun debounceClick(view: View, action: () -> Unit) = setOnDebouncedClickListener(view, action)

    /** The same, for callers inside with(DimensionUtils) that call it on the view. */
    @JvmName("debounceClickOnView")
    fun View.debounceClick(action: () -> Unit) = debounceClick(this, action)

    @JvmStatic
    fun setOnDebouncedClick(view: View, action: () -> Unit) = setOnDebouncedClickListener(view, action)

    @JvmStatic
    fun setClickListener(view: View, action: () -> Unit) = setOnDebouncedClickListener(view, action)

    /**
     * Writes [title] and [subtitle] into the toolbar's title views (the subtitle is hidden when
     * empty) and returns the view that holds both, for a click listener.
     */
    @JvmStatic
    fun setToolbarTitles(toolbar: Toolbar, title: String?, subtitle: String?): View {
        val titleView = toolbar.findViewById<TextView>(R.id.toolbar_title_tv)
        val subtitleView = toolbar.findViewById<TextView>(R.id.toolbar_sub_title)
        if (titleView == null) {
            toolbar.title = title
            toolbar.subtitle = subtitle
            return toolbar
        }
        titleView.text = title
        // The toolbar's own title stays empty, so the action bar shows no label beside the title view.
        toolbar.title = ""
        subtitleView?.text = subtitle
        subtitleView?.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        return toolbar.findViewById(R.id.toolbar_texts) ?: titleView
    }

    @JvmStatic
    fun setToolbarTitle(toolbar: Toolbar, title: String?, subtitle: String?): View = setToolbarTitles(toolbar, title, subtitle)

    /**
     * A course's toolbar: its title, and under it the student's progress in the course as a
     * percentage when it is known and the course is not restricted (else [subtitle]).
     */
    @JvmStatic
    fun setUpCourseToolbar(toolbar: Toolbar, title: String?, subtitle: String?, progressPercent: Int?, isRestricted: Boolean): View =
        setToolbarTitles(toolbar, title, if (progressPercent != null && !isRestricted) "$progressPercent% completed" else subtitle)

    @JvmStatic
    fun setTitleAndSubtitle(toolbar: Toolbar, title: String?, subtitle: String?): View = setToolbarTitles(toolbar, title, subtitle)

    @JvmStatic
    fun setToolbarWithTitles(toolbar: Toolbar, title: String?, subtitle: String?): View = setToolbarTitles(toolbar, title, subtitle)

    @JvmStatic
    fun initToolbar(toolbar: Toolbar, title: String?, subtitle: String?): View = setToolbarTitles(toolbar, title, subtitle)

    @JvmStatic
    fun setupToolbarNavigation(toolbar: Toolbar, title: String?, subtitle: String?): View = setToolbarTitles(toolbar, title, subtitle)

    @JvmStatic
    fun getToolbarTitleView(toolbar: Toolbar, title: String?, subtitle: String?): View = setToolbarTitles(toolbar, title, subtitle)

    /** Same as [setToolbarTitles], handing back the toolbar itself. */
    @JvmStatic
    fun setupToolbar(toolbar: Toolbar, title: String?, subtitle: String?): Toolbar {
        setToolbarTitles(toolbar, title, subtitle)
        return toolbar
    }

    /** An image from a URL into the view, as ImageUtils loads it. */
    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, url: String?, placeholder: Int?) =
        ImageUtils.loadImage(context, imageView, url, placeholder)

    /** An image from a URL into the view, [placeholder] showing until it comes. */
    @JvmStatic
    fun loadPlaceholderImage(context: Context, imageView: ImageView, url: String?, placeholder: Int) =
        loadImage(context, imageView, url, placeholder)

    /** Plain text as HTML: its characters escaped and its line breaks kept. */
    @JvmStatic
    fun textToHtml(text: String?): String = TextUtils.htmlEncode(text.orEmpty()).replace("\n", "<br>")

    /** The same as [textToHtml], under the name the ASM question rows use. */
    @JvmStatic
    fun toHtmlText(text: String?): String = textToHtml(text)

    /** HTML markup as styled text (the ASM summary's warning line). */
    @JvmStatic
    fun fromHtml(html: String?): CharSequence = android.text.Html.fromHtml(html.orEmpty(), android.text.Html.FROM_HTML_MODE_LEGACY)

    /** The same as [buildHtmlPage], under the name the course description rows use. */
    @JvmStatic
    fun toHtml(context: Context?, html: String?): String = buildHtmlPage(context, html)

    /** The same as [buildHtmlPage], under the name the ASM question rows use. */
    @JvmStatic
    fun wrapHtml(context: Context?, html: String?): String = buildHtmlPage(context, html)

    /** A debounced click, for callers inside with(DimensionUtils) (the ASM option rows). */
    @JvmName("setDebouncedClickOnView")
    fun View.setDebouncedClick(action: () -> Unit) = debounceClick(this, action)

    /** The markup as a whole page for a web view, in the theme's text colour. */
    @JvmStatic
    fun buildHtmlPage(context: Context?, html: String?): String =
        HtmlUtils.getStyledHtml(context ?: AppContextHolder.application, html, "<body>")

    /** A duration in milliseconds as total minutes and seconds, "MM:SS" (90,000 ms is "01:30"). */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val totalSeconds = millis / 1000
        return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    /** Milliseconds left as "HH:MM:SS" (3,723,000 ms is "01:02:03"). */
    @JvmStatic
    fun formatRemainingTime(millis: Long): String {
        val totalSeconds = millis / 1000
        return String.format("%02d:%02d:%02d", totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60)
    }

    /**
     * The icon of a section's header by its index: 0 live classes, 1 skill courses, 2 the select
     * features heading, 4 the skill academy heading.
     */
    @JvmStatic
    fun getIconRes(index: Int): Int = when (index) {
        1 -> R.drawable.ic_skill
        4 -> R.drawable.ic_black_skill_academy_logo
        else -> R.drawable.ic_select_live_course
    }

    /** A gradient in the given direction: the light colours, or the dark ones in the dark theme. */
    fun gradient(orientation: android.graphics.drawable.GradientDrawable.Orientation, lightColors: IntArray, darkColors: IntArray) =
        android.graphics.drawable.GradientDrawable(orientation, if (app.prefs.AppPrefs.theme == 1) darkColors else lightColors)

    /** The lesson modules sheet's name for [gradient]. */
    fun getGradientDrawable(orientation: android.graphics.drawable.GradientDrawable.Orientation, lightColors: IntArray, darkColors: IntArray) =
        gradient(orientation, lightColors, darkColors)
}
