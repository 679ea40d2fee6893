/*
 * Checks that ImageSupportViewHolder clears its picture when rebound. After an item with an image
 * URL, binding an item whose URL is null must leave the support ImageView with no drawable, so a
 * reused row shows no earlier image.
 */
package app.select.holders

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.models.velviRa.SupportImageItem
import com.dornerio.tbapp.select.R
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageSupportViewHolderTest {

    @Test
    fun aHolderReusedForAnItemWithoutImageShowsNoPicture() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = ImageSupportViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity))

        holder.bind(SupportImageItem("https://cdn.example/support.png"))
        holder.bind(SupportImageItem(null))

        assertNull(holder.itemView.findViewById<ImageView>(R.id.support_image).drawable)
    }
}
