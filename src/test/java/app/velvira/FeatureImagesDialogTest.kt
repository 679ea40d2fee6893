/*
 * Checks that the feature images dialog, given a click model naming index 1 of three images, opens
 * its pager on that image and shows a one-based page counter. The dialog is shown through the
 * activity's fragment manager, and the main looper is idled so the pending transaction and view
 * setup run before the binding is read.
 */
package app.velvira

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.velviRa.FeaturesClickModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FeatureImagesDialogTest {

    @Test
    fun theViewerOpensOnTheTappedImageAndCountsItsPages() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val images = listOf("a", "b", "c").map { FeatureImages.Image("https://example.org/$it.png") }
        val dialog = FeatureImagesDialog.newInstance(Bundle().apply {
            putParcelable(FeatureImagesDialog.argKey, FeaturesClickModel(1, images[1], images))
        })

        dialog.show(activity.supportFragmentManager, "features")
        ShadowLooper.idleMainLooper()

        assertEquals(1, dialog.binding.viewPager.currentItem)
        // Index 1 of three images reads as page 2 of 3, hence "2/ 3" with a space after the slash.
        assertEquals("2/ 3", dialog.binding.root.findViewById<TextView>(com.dornerio.tbapp.R.id.page_counter_text).text.toString())
    }
}
