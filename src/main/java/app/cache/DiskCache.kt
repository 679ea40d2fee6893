package app.cache

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import okio.FileSystem
import okio.Path
import okio.ByteString.Companion.encodeUtf8

/**
 * A persistent [Cache] backed by a [DiskLruCache] on a local file system.
 */
class DiskCache(
    /** Maximum size of the cache.*/
    val maxSize: Long,
    /** Directory with cache files. */
    val directory: Path,
    /**
     * The file system where the cache lives.
     */
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher
) : Cache {

    /**
     * Each entry uses index 0 for metadata and index 1 for data, as CacheEditor and CacheSnapshot
     * below expect.
     */
    private val journal : DiskLruCache = DiskLruCache(fileSystem, directory, dispatcher, maxSize, 1, 2)

    /** Maps [key] to the entry key used by [journal]. */
    private fun key(key: String) : String = key.encodeUtf8().md5().hex()

    override fun get(key: String): Cache.Snapshot? {
        // Both get and edit must pass the key through key(), or they would address different
        // entries.
        val snapshot = journal.get(key(key))
        return if (snapshot != null) CacheSnapshot(snapshot) else null
    }

    override fun edit(key: String): Cache.Editor? {
        val editor: DiskLruCache.LruEditor? = journal.edit(key(key))
        // Null from the journal is passed on unchanged; callers get no editor for this key.
        return editor?.let { CacheEditor(it) }
    }

    /**
     * Adapts a [DiskLruCache.LruEditor] to [Cache.Editor].
     */
    private class CacheEditor(private val editor: DiskLruCache.LruEditor) : Cache.Editor {
        /** Returns the snapshot of this editor's entry, or null. */
        @Throws(IOException::class)
        override fun snapshot(): CacheSnapshot? {
            return this.editor.snapshot()?.run { CacheSnapshot(this) }
        }

        /** Aborts the edit. */
        @Throws(IOException::class)
        override fun abort() = editor.abort()

        /** The metadata file. */
        override val metadata: Path get() = editor.newSink(0)

        /** The data file. */
        override val data: Path get() {
            return editor.newSink(1)
        }

    }

    /**
     * Adapts a [DiskLruCache.LruSnapshot] to [Cache.Snapshot].
     */
    private class CacheSnapshot(private val snapshot: DiskLruCache.LruSnapshot) : Cache.Snapshot {

        @Throws(IOException::class)
        override fun openEditor(): CacheEditor? {
            // Null when the journal gives no editor for this snapshot's entry.
            return snapshot.edit()?.run { CacheEditor(this) }
        }

        override fun close() = snapshot.close()

        /** The metadata file. */
        override val metadata get() = snapshot.getSource(0)

        /**
         * Index 1 must match CacheEditor.data.
         */
        override val data get() = snapshot.getSource(1)

    }

    companion object {}

}
