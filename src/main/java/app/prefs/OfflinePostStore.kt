package app.prefs

import android.content.Context
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.misc.BlogPost

/**
 * The student's saved articles on the device: the posts themselves (the blog post table) and the
 * ids of posts whose removal has not reached the server yet, which the next vault sync sends.
 */
class OfflinePostStore(context: Context?) {

    private val prefs = (context?.applicationContext ?: appcontext.AppContextHolder.getContext())
        .getSharedPreferences("offline_posts", Context.MODE_PRIVATE)

    private val dao get() = AppDatabase.getDatabase().blogPostDao()

    /** The ids still to be deleted on the server. */
    val pendingDeletions: Set<String>
        get() = prefs.getStringSet(KEY_PENDING_DELETIONS, emptySet()) ?: emptySet()

    /** A sync answer has come: the pending removals it carried are done. */
    fun prepareForSync() {
        prefs.edit().remove(KEY_PENDING_DELETIONS).apply()
    }

    fun markPendingDeletion(ids: Array<String>) {
        prefs.edit().putStringSet(KEY_PENDING_DELETIONS, pendingDeletions + ids).apply()
    }

    /** Keeps a post's id among the bookmarked ones; false when it was there already. */
    fun addBookmark(id: String): Boolean {
        val bookmarks = prefs.getStringSet(KEY_BOOKMARKS, emptySet()) ?: emptySet()
        if (id in bookmarks) return false
        prefs.edit().putStringSet(KEY_BOOKMARKS, bookmarks + id).apply()
        return true
    }

    /** The term taxonomy ids of the blog categories the student follows. */
    val followingCategoriesArray: Array<String>
        get() = (prefs.getStringSet(KEY_FOLLOWING, emptySet()) ?: emptySet()).toTypedArray()

    fun addFollowingCategory(ttid: String) {
        prefs.edit().putStringSet(KEY_FOLLOWING, followingCategoriesArray.toSet() + ttid).apply()
    }

    fun removeFollowingCategory(ttid: String) {
        prefs.edit().putStringSet(KEY_FOLLOWING, followingCategoriesArray.toSet() - ttid).apply()
    }

    fun insertPost(post: BlogPost) = dao.insertBlogPost(post)

    fun updatePost(post: BlogPost) = dao.updateBlogPost(post)

    fun deletePost(id: String) = dao.deleteBlogPost(id)

    private companion object {
        const val KEY_PENDING_DELETIONS = "pending_deletions"
        const val KEY_BOOKMARKS = "bookmarks"
        const val KEY_FOLLOWING = "following_categories"
    }
}
