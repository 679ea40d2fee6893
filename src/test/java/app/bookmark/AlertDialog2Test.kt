/*
 * Checks AlertDialog2 over a plain activity. Once shown, its message, yes and no texts are the
 * constructor arguments. Clicking yes and then no calls onOptionSelected with 0 and then 1, which
 * the anonymous subclass records in order.
 */
package app.bookmark

import android.app.Activity
import android.widget.TextView
import com.dornerio.tbapp.ca_module.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertDialog2Test {

    @Test
    fun buttonsShowTheirTextsAndReportTheChoice() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chosen = mutableListOf<Int>()
        val dialog = object : AlertDialog2(activity, "Remove this card?", "Remove", "Keep") {
            override fun onOptionSelected(which: Int) {
                chosen.add(which)
            }
        }
        dialog.show()

        // The dialog's views are looked up only after show(), since its content view exists from
        // then on.
        val yes = dialog.findViewById<TextView>(R.id.alert_yes)!!
        val no = dialog.findViewById<TextView>(R.id.alert_no)!!
        assertEquals("Remove this card?", dialog.findViewById<TextView>(R.id.alert_text)!!.text.toString())
        assertEquals("Remove", yes.text.toString())
        assertEquals("Keep", no.text.toString())

        yes.performClick()
        no.performClick()
        assertEquals(listOf(0, 1), chosen)
    }
}
