package pass.bottomsheet

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TbPassBottomSheetTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun pass(id: String, selected: Boolean) = TBPass().apply {
        _id = id; title = "Pass $id"; isSelected = selected; testPassOffersMetadata.offerDescription = ""
    }

    @Test
    fun theSheetListsThePassesAndChoosingOneSelectsIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = TbPassBottomSheet.newInstance(android.os.Bundle())
        sheet.show(activity.supportFragmentManager, TbPassBottomSheet.tagNameValue)
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = ViewModelProvider(sheet).get(TBPassBottomSheetViewModel::class.java)
        // The sheet's own load fails (no server in tests) and leaves the error in listItems.
        idleUntil { viewModel.listItems.value is Throwable }

        viewModel.setPassItems(listOf(TBPassBottomSheetCoupon(false), pass("p1", false), pass("p12", true)))
        shadowOf(Looper.getMainLooper()).idle()
        val list = (sheet.requireView() as RecyclerView).apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        assertEquals(3, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The new rows are diffed off the main thread before the list shows them.
        val adapter = list.adapter as PassBottomSheetAdapter
        idleUntil { (adapter.currentList[1] as TBPass).isSelected }
        val rows = adapter.currentList
        assertTrue((rows[1] as TBPass).isSelected)
        assertFalse((rows[2] as TBPass).isSelected)
    }
}
