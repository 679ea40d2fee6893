/*
 * Builds the vault page as two lists keyed "top" and "bottom". Offline, it returns only the
 * downloaded-videos tile. Online, it fetches the recently saved items on the IO dispatcher, maps
 * each kind through ZalsaTixRepo into list items, and puts a title row above them when any remain.
 * The grid tiles come from tile, which gives each ItemType its label and icon.
 */
package app.zalsatix

import android.content.res.Resources
import app.network.api.SavedItemsApi
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.savedItems.vault.ItemType
import com.dornerio.tbapp.models.savedItems.vault.VaultGridParent
import com.dornerio.tbapp.models.savedItems.vault.VaultItem
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/**
 * The vault page's data: "top" holds the search bar and the grid of saved-item kinds, "bottom" the
 * recently saved items under their title. Offline, only the downloaded videos' tile is shown and
 * nothing is asked of the server.
 */
class LessonsService(private val resources: Resources) : BaseRepository() {

    private val savedItemsApi = retrofit.create(SavedItemsApi::class.java)
    private val itemMapper = ZalsaTixRepo(resources)

    suspend fun getVaultPage(isOnline: Boolean): HashMap<String, List<Any>> {
        val page = HashMap<String, List<Any>>()
        // The offline branch returns before any network call, and it still puts an empty "bottom"
        // list rather than leaving the key out.
        if (!isOnline) {
            page["top"] = listOf(VaultGridParent(listOf(tile(ItemType.DOWNLOADED_VIDEOS))))
            page["bottom"] = emptyList()
            return page
        }
        // A null data field skips every group below, so the bottom list stays empty.
        val recent = withContext(ioDispatcher) { savedItemsApi.getRecentSavedItems() }.data
        val bottom = mutableListOf<Any>()
        // Groups are appended in a fixed order: lesson, saved question, student note, article,
        // then video items. A mapper that returns null drops just that item. For example, two
        // lessons plus one note whose mapping is null give two items.
        recent?.zalsaTix?.forEach { itemMapper.buildLessonItem(it)?.let(bottom::add) }
        recent?.norraRio?.forEach { itemMapper.buildSavedQuestionItem(it)?.let(bottom::add) }
        recent?.studentNotes?.forEach { itemMapper.buildStudentNoteItem(it)?.let(bottom::add) }
        recent?.savedArticles?.forEach { itemMapper.buildArticleItem(it)?.let(bottom::add) }
        recent?.cyroLia?.forEach { itemMapper.buildVideoItem(it)?.let(bottom::add) }
        if (bottom.isNotEmpty()) {
            // The title is inserted at index 0 only when there are items under it; an empty result
            // leaves the bottom list empty with no title.
            bottom.add(0, DefaultPageTitle(resources.getString(R.string.recently_saved)))
        }
        // Online, the grid holds one tile per ItemType in declaration order.
        page["top"] = listOf(
            LandingScreenSearch(resources.getString(R.string.vault_search_hint)),
            VaultGridParent(ItemType.values().map(::tile))
        )
        page["bottom"] = bottom
        return page
    }

    /**
     * The when lists every ItemType and has no else branch, so a new enum value will not compile
     * until it gets a tile here.
     */
    private fun tile(type: ItemType): VaultItem = when (type) {
        ItemType.SAVED_VIDEOS -> VaultItem(type, resources.getString(R.string.saved_videos_title), R.drawable.ic_video_item)
        ItemType.DOWNLOADED_VIDEOS -> VaultItem(type, resources.getString(R.string.downloaded_videos), R.drawable.ic_download_complete)
        ItemType.SAVED_LESSONS -> VaultItem(type, resources.getString(R.string.saved_lessons_title), R.drawable.ic_lesson_item)
        ItemType.SAVED_QUESTIONS -> VaultItem(type, resources.getString(R.string.saved_questions), R.drawable.ic_question_item)
        ItemType.SAVED_NOTES -> VaultItem(type, resources.getString(R.string.vault_saved_notes), R.drawable.ic_notes_saved)
        ItemType.TESTS -> VaultItem(type, resources.getString(R.string.vault_saved_tests), R.drawable.ic_test)
        ItemType.BLOG_ARTICLES -> VaultItem(type, resources.getString(R.string.vault_saved_articles), R.drawable.ic_article_item)
        ItemType.SAVED_NEWS -> VaultItem(type, resources.getString(R.string.vault_saved_news), R.drawable.ic_saved_item)
        ItemType.REPORTED_QUESTIONS -> VaultItem(type, resources.getString(R.string.vault_reported_questions), R.drawable.ic_report)
    }
}
