/*
 * Keeps a user's saved blog posts in step between the local database, an offline post store and a
 * remote vault API. Saving writes the post locally, starts a content download and posts the post
 * to the vault. Deleting stores a clone marked with operation -1, records its id in the offline
 * store, and removes the row only after the delete request succeeds. getSyncedPosts returns the
 * DAO stream at once, while a background call fetches deletions and new posts and writes them into
 * the same DAO. Network results arrive on RxJava io or main-thread schedulers, and the whole app
 * shares one singleton instance.
 */
package com.dornerio.tbapp.repo.repositories

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import appcontext.AppContextHolder
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.events.EventBlogQuestions
import com.dornerio.tbapp.models.events.EventSyncBlogPosts
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.misc.BlogPostMetaData
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import app.prefs.AppPrefs
import app.prefs.OfflinePostStore
import app.network.api.BlogVaultApi
import app.dao.BlogPostDao

/**
 * The private constructor means getInstance is the only way to get an instance. The api and dao
 * are created once per instance and reused by every method.
 */
class SavedArticlesRepository private constructor() : BaseRepository() {

    private val api: BlogVaultApi = retrofit.create(BlogVaultApi::class.java)
    private var dao: BlogPostDao = AppDatabase.getDatabase().blogPostDao()

    companion object InstanceHolder {
        @Volatile
        private var INSTANCE: SavedArticlesRepository? = null

        // Double-checked locking: @Volatile makes a finished INSTANCE visible to other threads.
        // The second null check inside synchronized stops two threads from each building an
        // instance.
        fun getInstance(): SavedArticlesRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SavedArticlesRepository().also { INSTANCE = it }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun fetchPost(blogPost: BlogPost): Single<EventBlogQuestions> {
        val studentId = AppPrefs.getUserId()
        // Sends the vault delete request for this post id, under the current user and kind
        // "blogPost". deleteArticle and syncDeletedArticles remove the local row only when this
        // Single succeeds.
        return api.deleteVaultBlogPosts(studentId, "blogPost", blogPost.id)
    }

    fun saveAndFetch(blogPost: BlogPost): Single<EventBlogQuestions> {
        val ctx: Context = AppContextHolder.getContext()

        // The local store and DAO are written before the network call, so the post exists offline
        // even if markSaved later fails.
        saveToOfflineStorage(blogPost, ctx)

        return markSaved(blogPost)
    }

    @SuppressLint("CheckResult")
    private fun syncDeletedArticles(context: Context) {
        MainScope().launch {
            val articles = withContext(ioDispatcher) {
                AppDatabase.getDatabase().blogPostDao().getLatestBlogPosts()
            }
            // Each post gets its own subscription. A failed delete leaves that row in the
            // database, and the next syncAll sends its delete request again.
            articles.forEach { article ->
                fetchPost(article)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(
                        {
                            AppDatabase.getDatabase().blogPostDao().deleteBlogPost(article.id)
                        },
                        { t: Throwable ->
                        }
                    )
            }
        }

    }

    fun saveToOfflineStorage(blogPost: BlogPost, context: Context) {
        OfflinePostStore(context).insertPost(blogPost)
        dao.updateBlogPost(blogPost)
        // The download is asynchronous. When it completes, saveContent overwrites this row with
        // the full content and saved = true.
        requestContent(context, blogPost, "3")
    }

    fun markSaved(blogPost: BlogPost): Single<EventBlogQuestions> {
        val studentId = AppPrefs.getUserId()

        // Wraps the post in a single-element metadata array with the flag true.
        return api.postVaultBlogs(
            studentId,
            "blogPost",
            arrayOf<BlogPostMetaData>(BlogPostMetaData(blogPost, true))
        )
    }


    fun requestContent(context: Context, blogPost: BlogPost, type: String) {
        // Builds a separate Retrofit instance on every call. It shares the base instance's
        // configuration but has a different base URL.
        val contentApi = retrofit
            .newBuilder()
            .baseUrl("https://articles.example")
            .build()
            .create(BlogVaultApi::class.java)

        contentApi.getBlogPost(blogPost.id, type)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody: ResponseBody ->

                    saveContent(blogPost, responseBody)
                },
                { t: Throwable ->

                    handleContentError(t)
                }
            )
    }

    private fun saveContent(blogPost: BlogPost, responseBody: ResponseBody) {
        // string() reads the whole body into memory and consumes it, so the body cannot be read a
        // second time.
        blogPost.completeContent = responseBody.string()
        blogPost.saved = true
        AppDatabase.getDatabase().blogPostDao().insertBlogPost(blogPost)
    }

    private fun handleContentError(t: Throwable) {
        Log.e("SavedArticlesRepository", "Content download failed: ${t.message}", t)
    }

    fun getSyncedPosts(context: Context): Flowable<List<BlogPost>> {
        val posts = dao.getBlogPostsFlow()

        // posts is returned before this sync finishes. Subscribers see the current rows first, and
        // applySyncData then writes into the DAO behind that stream.
        fetchSyncData()
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                { eventSyncBlogPosts: EventSyncBlogPosts ->

                    applySyncData(context, eventSyncBlogPosts)
                }
            ) { t: Throwable? ->

            }

        return posts
    }

    fun fetchSyncData(): Single<EventSyncBlogPosts> {
        // TextUtils.join builds comma-separated lists, e.g. ids a, b and c become "a,b,c".
        val availableIds = TextUtils.join(",", dao.getBlogPostIds())
        val deletedIds = TextUtils.join(",", dao.getBlogPostIdsSorted())
        return api.getVaultBlogPosts(
            AppPrefs.getUserId(),
            availableIds,
            deletedIds,
            "blogPost",
            "20"
        )
    }

    fun applySyncData(
        context: Context,
        eventSyncBlogPosts: EventSyncBlogPosts
    ) {
        // Deletions are applied before inserts. An id that appears in both lists is removed and
        // then inserted again, so it ends up present.
        val deletedPids: Array<String>? = eventSyncBlogPosts.data.deletedPids
        if (deletedPids != null) {
            removeDeletedIds(deletedPids, context)
        }
        val vaultBlogPosts: Array<BlogPost>? = eventSyncBlogPosts.data.vaultBlogPosts
        if (vaultBlogPosts != null) {
            saveVaultBlogPosts(context, vaultBlogPosts)
        }
    }

    private fun removeDeletedIds(deletedPids: Array<String>, context: Context) {
        dao.deleteBlogPostsByIds(deletedPids)
        // The removed ids are also marked for pending deletion in the offline store.
        addIds(OfflinePostStore(context), deletedPids)
    }

    private fun saveVaultBlogPosts(context: Context, vaultBlogPosts: Array<BlogPost>) {
        dao.insertBlogPosts(vaultBlogPosts.asList())
    }

    private fun syncSavedArticles(context: Context) {
        MainScope().launch {
            val articles = withContext(ioDispatcher) {
                AppDatabase.getDatabase().blogPostDao().getAllBlogPosts()
            }
            articles.forEach { article ->
                markSaved(article)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(
                        {
                            // the server has the post now, so it is no longer pending
                            article.operation = 0
                            // The post is written back with operation 0 only after the vault
                            // accepts it. On failure the row keeps its previous operation value.
                            dao.insertBlogPost(article)
                        },
                        { t: Throwable ->
                        }
                    )
            }

        }
    }

    private fun syncSavedArticleContent(context: Context) {
        MainScope().launch {
            withContext(ioDispatcher) {
                val savedBlogPost = AppDatabase.getDatabase().blogPostDao().getSavedBlogPosts()
                savedBlogPost.forEach { blogPost ->
                    requestContent(context, blogPost, "3")
                }
            }
        }
    }

    /**
     * Each step launches its own coroutine and returns at once. Because of this, the three run
     * concurrently and may finish in any order.
     */
    fun syncAll(context: Context) {
        syncSavedArticleContent(context)
        syncSavedArticles(context)
        syncDeletedArticles(context)
    }

    private fun addIds(offlinePostStore: OfflinePostStore, deletedPids: Array<String>) {
        for (id in deletedPids) {
            // Makes one store call per id, each with a single-element array.
            offlinePostStore.markPendingDeletion(arrayOf(id))
        }
    }

    fun saveToDatabase(blogPost: BlogPost) {
        AppDatabase.getDatabase().blogPostDao().insertBlogPost(blogPost)
    }

    fun deleteArticle(blogPost: BlogPost) {
        // Works on a clone, so the caller's object keeps its original operation value.
        val localBlogPost: BlogPost = blogPost.clone()
        // marks the local copy as deleted until the server removes it
        localBlogPost.operation = -1

        saveToDatabase(localBlogPost)

        val offlinePostStore = OfflinePostStore(AppContextHolder.getContext())
        addIds(offlinePostStore, arrayOf(localBlogPost.id))


        // The row marked -1 is deleted only after the server call succeeds. On error it stays in
        // the database, and its id stays in the offline store.
        fetchPost(localBlogPost)
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                { question ->
                    AppDatabase.getDatabase().blogPostDao().deleteBlogPost(localBlogPost.id)
                },
                { t: Throwable ->
                }
            )
    }
}
