/*
 * Checks that LoadingDialog counts its show and hide calls: the dialog stays shown until one
 * endLoading has been made for each startLoading, and the message from the first start stays.
 */
package app.progress

import android.app.Activity
import android.widget.TextView
import com.dornerio.tbapp.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {

    @Test
    fun loadingShowsItsMessageAndStaysUntilTheLastEnd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = LoadingDialog(activity)

        dialog.startLoading("Saving")
        // A second start with a null message must keep "Saving", and it raises the count to two.
        dialog.startLoading(null)
        assertTrue(dialog.isShowing)
        assertEquals("Saving", dialog.findViewById<TextView>(R.id.message_progress_dialog)!!.text.toString())

        // After one end of two, the dialog still shows; only the second end closes it.
        dialog.endLoading()
        assertTrue(dialog.isShowing)
        dialog.endLoading()
        assertFalse(dialog.isShowing)
    }
}
