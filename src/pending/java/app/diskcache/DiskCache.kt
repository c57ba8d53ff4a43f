/*
 * Wraps a DiskLruCache so that callers use any string as a key: each key is SHA-256 hashed to hex
 * before lookup, edit or removal. Snapshots and editors are wrapped so that file slot 0 is exposed
 * as metadata and slot 1 as data. clear and remove lock on the cache instance and call initialize
 * before reading lruEntries.
 */
package app.diskcache

import concurrency.CleanupScope
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
    maxSize: Long,
    override val fileSystem: FileSystem,
    directory: Path,
    scope: CleanupScope
) : Cache {

    val cache = DiskLruCache(maxSize, fileSystem, directory, scope)

    override fun edit(key: String): CacheEditor? {
        // The same key text always maps to the same 64-character hex name, whatever characters or
        // length it has.
        val hash = key.encodeUtf8().sha256().hex()
        // A null from the underlying edit passes through as null.
        return cache.edit(hash)
            ?.let {
                CacheEditor(it)
            }
    }


    override fun clear() {
        synchronized(cache) {
            cache.initialize()
            // copy the entries first, removing an entry changes the map
            for (entry in cache.lruEntries.values.toTypedArray()) {
                cache.removeEntry(entry)
            }
            // The flag is cleared only once every entry has been removed.
            cache.trimFailed = false
        }
    }

    override fun get(key: String): SnapshotView? {
        val hash = key.encodeUtf8().sha256().hex()
        return cache.get(hash)?.let(::SnapshotView)
    }

    override fun remove(key: String): Boolean {
        val hash = key.encodeUtf8().sha256().hex()
        synchronized(cache) {
            cache.checkNotClosed()
            DiskLruCache.validateKey(hash)
            cache.initialize()
            val entry = cache.lruEntries[hash]
            if (entry != null) {
                cache.removeEntry(entry)
                // trimFailed stays set while the cache is still oversized, e.g. size 120 against
                // maxSize 100 after the removal.
                if (cache.size <= cache.maxSize) {
                    cache.trimFailed = false
                }
                return true
            }
        }
        // A key with no entry removes nothing and returns false.
        return false
    }

    class SnapshotView(val snapshot: DiskLruCache.EntrySnapshot) : Cache.Snapshot {
        override val metadata: Path
            get() {
                check(!snapshot.closed) { "snapshot is closed" }
                // Slot 0 is the metadata file, the same slot CacheEditor.getMetadata writes
                // through.
                return snapshot.entry.cleanFiles[0]
            }

        override val data: Path
            get() {
                check(!snapshot.closed) { "snapshot is closed" }
                return snapshot.entry.cleanFiles[1]
            }

        override fun edit(): CacheEditor? {
            // closeAndEdit ends this snapshot, so its getters fail the closed check afterwards.
            return snapshot.closeAndEdit()?.let(::CacheEditor)
        }

        override fun close() {
            snapshot.close()
        }
    }

    class CacheEditor(val editor: DiskLruCache.Editor) {

        fun getMetadata(): Path {
            return editor.file(0)
        }


        fun commitAndGet(): SnapshotView? {
            return editor.commitAndGet()?.let(::SnapshotView)
        }

    }

}
