/*
 * Applies a bookmark result to one test row. onResult casts the incoming value to Boolean and
 * passes it to applyBookmarkState. That method sets the saved flag on both the test and its
 * section and swaps the holder's save icon. It then posts a BookmarkTest event built from the
 * section id, the holder position and the new state. A toast is shown only when the test becomes
 * saved.
 */
package app.testseries

import callbacks.Callback
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.BookmarkTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.resource_module.R
import app.ui.util.ToastUtils
import de.greenrobot.event.EventBus

class BookmarkCallback(
    private val test: Test, private val section: TestSeriesSectionTest,
    private val holder: TestSeriesSectionItemHolder, action: String?
) :
    Callback<Any, Test>(action, test) {

    /**
     * Any non-Boolean result throws ClassCastException here, before any state changes.
     */
    override fun onResult(o: Any) = applyBookmarkState(o as Boolean)

    fun applyBookmarkState(bookmark: Boolean) {
        if (bookmark) {
            test.isSaved = true
            section.setSaved(true)
            holder.binding.saveIcon.setImageResource(R.drawable.ic_basic_bookmarked)
            ToastUtils.showToast(holder.context, holder.context.getString(R.string.test_saved))
            EventBus.getDefault().post(BookmarkTest(section.id, holder.position, true))
        } else {
            test.isSaved = false
            section.setSaved(false)
            EventBus.getDefault().post(BookmarkTest(section.id, holder.position, false))
            holder.binding.saveIcon.setImageResource(R.drawable.ic_basic_bookmark)
        }
    }

}
