/*
 * Checks that CyroLiaSharedViewModel takes a video off a successful video list even while the
 * subjects result is an error, and that restoreRemovedVideo puts it back in its former place.
 */
package cyrolia

import app.zalsatix.CyroLiaRepo
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CyroLiaSharedViewModelTest {

    /**
     * Throws ClassCastException unless the result is a Success holding a list of SavedItemData.
     */
    private fun ids(result: RequestResult<*>?) =
        ((result as RequestResult.Success<*>).data as List<*>).map { (it as SavedItemData).id }

    @Test
    fun aVideoRemovedWhileTheLandingPageFailedIsTakenOffAndAnUndoPutsItBack() {
        val vm = CyroLiaSharedViewModel(CyroLiaRepo(RuntimeEnvironment.getApplication().resources))
        // The subjects result is set to an error before the removal.
        vm.getSubjectsResult().value = RequestResult.Error(Exception("no network"))
        vm.videosResult.value = RequestResult.Success(mutableListOf<Any>(
            SavedItemData(id = "v1", title = "Motion", subcategory = listOf("s1"), type = "Video"),
            SavedItemData(id = "v2", title = "Force", subcategory = listOf("s1"), type = "Video")))

        // Removing v1 from subcategory s1 leaves only v2.
        vm.removeVideo("v1", arrayListOf("s1"))
        assertEquals(listOf("v2"), ids(vm.videosResult.value))

        vm.restoreRemovedVideo()
        // v1 comes back first, so the original order is restored.
        assertEquals(listOf("v1", "v2"), ids(vm.videosResult.value))
    }
}
