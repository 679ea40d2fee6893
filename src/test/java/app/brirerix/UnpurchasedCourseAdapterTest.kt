/*
 * Checks UnpurchasedCourseAdapter on one active live-class row and one inactive video row. Each
 * row gets a holder created for its view type, is bound, clicked, and read back. The fake
 * FreeDemoViewModel records every bundle passed to setBundle. The active row should give the video
 * click tag and the inactive row the purchase tag, each with its own module id, while both rows
 * show their module titles.
 */
package app.brirerix

import android.widget.FrameLayout
import app.lesson.adapter.FreeDemoViewModel
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import download3.ModuleTypeKeys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnpurchasedCourseAdapterTest {

    @Test
    fun anOpenDemoRowOpensItsModuleAndALockedRowAsksForThePurchase() {
        val context = RuntimeEnvironment.getApplication()
        // AppPrefs is initialised before the adapter is built so that binding can read it.
        AppPrefs.init(context)
        val bundles = mutableListOf<UnpurchasedCourseModuleListBundle>()
        val viewModel = object : FreeDemoViewModel {
            override fun showBundle(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {}
            override fun setBundle(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
                bundles.add(unpurchasedCourseModuleListBundle)
            }
            override fun notifyFinish() {}
        }
        val liveClass = UnpurchasedLiveClassItemViewType().apply {
            id = "m1"; parentCourseId = "c1"; moduleTitle = "Algebra live"; isActive = true
        }
        val video = UnpurchasedVideoLessonItemViewType().apply {
            id = "m2"; parentCourseId = "c1"; moduleTitle = "Geometry video"; isActive = false
        }
        val adapter = UnpurchasedCourseAdapter(context, viewModel, true)
        adapter.submitList(listOf(liveClass, video))
        val parent = FrameLayout(context)

        // Holders are created and bound directly rather than through a RecyclerView, so no layout
        // pass is needed and each click follows its bind.
        val titles = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            holder.itemView.performClick()
            holder.itemView.findViewById<android.widget.TextView>(com.dornerio.tbapp.R.id.title).text.toString()
        }

        assertEquals(listOf("Algebra live", "Geometry video"), titles)
        // Bundles are recorded in click order, so index 0 is the live-class row and index 1 the
        // video row.
        assertEquals(listOf(ModuleTypeKeys.videoKey, ModuleTypeKeys.purchaseKey), bundles.map { it.clickTag })
        assertEquals(listOf("m1", "m2"), bundles.map { it.moduleId })
    }
}
