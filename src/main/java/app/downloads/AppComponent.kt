package app.downloads

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.Executors

/**
 * The app's offline-video parts, one set per application: the cache that keeps the downloaded
 * videos, the download manager that fills it (ExoPlayer's, with its download index in the same
 * database) and the tracker that tells the screens how each download goes.
 */
class AppComponent private constructor(private val context: Context) {

    private val databaseProvider by lazy { StandaloneDatabaseProvider(context) }

    private val downloadCache by lazy {
        // Kept until the video is removed: a downloaded video must not be evicted.
        SimpleCache(File(context.getExternalFilesDir(null) ?: context.filesDir, DOWNLOADS_FOLDER), NoOpCacheEvictor(), databaseProvider)
    }

    private val httpDataSourceFactory: HttpDataSource.Factory by lazy { DefaultHttpDataSource.Factory() }

    private val downloadManager by lazy {
        DownloadManager(context, databaseProvider, downloadCache, httpDataSourceFactory, Executors.newFixedThreadPool(DOWNLOAD_THREADS))
    }

    private val downloadTracker by lazy { DownloadTracker(context, downloadManager) }

    fun downloadManager(): DownloadManager = downloadManager

    /** The tracker of offline video downloads. */
    fun downloadTracker(): DownloadTracker = downloadTracker

    /** What the player reads: a downloaded video from the cache, any other over the network. */
    fun cacheDataSourceFactory(): DataSource.Factory = CacheDataSource.Factory().setCache(downloadCache)
        .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, httpDataSourceFactory)).setCacheWriteDataSinkFactory(null)

    /** Where manifests, segments and licences are fetched from over the network. */
    fun httpDataSourceFactory(): HttpDataSource.Factory = httpDataSourceFactory

    companion object {
        private const val DOWNLOADS_FOLDER = "downloads"
        private const val DOWNLOAD_THREADS = 6

        private var instance: AppComponent? = null

        @Synchronized
        operator fun get(context: Context): AppComponent {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: AppComponent(app).also { instance = it }
        }
    }
}
