package com.zaldavo.goglowai

import android.Manifest
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * Test support: a MediaStore stand-in for the `media` authority. Rows live in an in-memory SQLite table `files` with
 * the MediaStore.Files columns, so the app's own selections, sort orders and LIMIT/OFFSET (in the sort order or in
 * the query Bundle) run as written. Each row is a real file in the private dir app_media_store (files put in the
 * cache dir before the app starts were gone by the time it read them), served by openFile for its content URI
 * (`content://media/external/{images|video}/media/{id}`). Call [install] in each test before the activity starts
 * (Robolectric drops providers between tests); it also grants the media read permissions and the camera, which the
 * photo pickers ask for together. Grid items carry the file name as their content description.
 *
 *   val media = MediaStoreTestSupport.install()
 *   val uri = media.addImage("face.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
 *   media.addVideo("dance.mp4", durationMs = 5_000)
 */
class MediaStoreTestSupport : ContentProvider() {
    private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT, " +
                "bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT, mime_type TEXT, media_type INTEGER, " +
                "_size INTEGER, width INTEGER, height INTEGER, orientation INTEGER DEFAULT 0, duration INTEGER, " +
                "datetaken INTEGER, date_added INTEGER, date_modified INTEGER, is_trashed INTEGER DEFAULT 0, is_pending INTEGER DEFAULT 0)"
        )
    }

    /** Adds [bitmap] as a JPEG (or PNG by the name) photo; answers its content URI. Newer rows sort first. */
    fun addImage(name: String, bitmap: Bitmap, bucket: String = "Camera", relativePath: String = "DCIM/Camera/"): Uri {
        val file = File(context!!.getDir("media_store", 0), name).apply { parentFile!!.mkdirs() }
        val format = if (name.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        file.outputStream().use { bitmap.compress(format, 95, it) }
        val mime = if (format == Bitmap.CompressFormat.PNG) "image/png" else "image/jpeg"
        return add(file, mime, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, bucket, relativePath, bitmap.width, bitmap.height, 0)
    }

    /**
     * Adds a video row over [file] (default: a placeholder file, since nothing under Robolectric decodes video) and
     * registers its duration, size and a first frame with MediaMetadataRetriever's shadow for its content URI.
     */
    fun addVideo(
        name: String, durationMs: Long = 5_000, width: Int = 360, height: Int = 640, file: File? = null,
        bucket: String = "Camera", relativePath: String = "DCIM/Camera/"
    ): Uri {
        val f = file ?: File(context!!.getDir("media_store", 0), name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096) { it.toByte() }) }
        val uri = add(f, "video/mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, bucket, relativePath, width, height, durationMs)
        val source = DataSource.toDataSource(context!!, uri)
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs.toString())
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width.toString())
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height.toString())
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4")
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
        return uri
    }

    private fun add(file: File, mime: String, mediaType: Int, bucket: String, path: String, w: Int, h: Int, duration: Long): Uri {
        val now = System.currentTimeMillis() / 1000 + count()
        val id = db.insert("files", null, ContentValues().apply {
            put("_data", file.absolutePath); put("_display_name", file.name); put("title", file.nameWithoutExtension)
            put("bucket_id", bucket.hashCode().toLong()); put("bucket_display_name", bucket); put("relative_path", path)
            put("mime_type", mime); put("media_type", mediaType); put("_size", file.length()); put("width", w); put("height", h)
            put("duration", duration); put("datetaken", now * 1000); put("date_added", now); put("date_modified", now)
        })
        val base = if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        return Uri.withAppendedPath(base, id.toString())
    }

    private fun count() = db.rawQuery("SELECT COUNT(*) FROM files", null).use { it.moveToFirst(); it.getLong(0) }

    /** The row filter a URI implies: its id segment, and images/video by its path. */
    private fun where(uri: Uri, selection: String?): String {
        val parts = mutableListOf<String>()
        uri.lastPathSegment?.toLongOrNull()?.let { parts += "_id = $it" }
        if ("images" in uri.pathSegments) parts += "media_type = ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}"
        if ("video" in uri.pathSegments) parts += "media_type = ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
        if (!selection.isNullOrBlank()) parts += "($selection)"
        return if (parts.isEmpty()) "" else " WHERE " + parts.joinToString(" AND ")
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val columns = projection?.joinToString(", ") ?: "*"
        val order = if (sortOrder.isNullOrBlank()) "" else " ORDER BY $sortOrder"
        return db.rawQuery("SELECT $columns FROM files${where(uri, selection)}$order", args)
    }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor {
        val a = queryArgs ?: Bundle()
        val limit = a.getInt(ContentResolver.QUERY_ARG_LIMIT, -1).takeIf { it >= 0 }
        val offset = a.getInt(ContentResolver.QUERY_ARG_OFFSET, 0)
        val sort = a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER) ?: a.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS)
            ?.joinToString(", ") { col -> if (a.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING) "$col DESC" else col }
        val order = listOfNotNull(sort?.takeIf { it.isNotBlank() } ?: "_id", limit?.let { "LIMIT $it OFFSET $offset" }).joinToString(" ")
        return query(uri, projection, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), order)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = db.rawQuery("SELECT _data FROM files${where(uri, null)}", null).use { if (it.moveToFirst()) it.getString(0) else null }
            ?: throw java.io.FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    override fun getType(uri: Uri): String? =
        db.rawQuery("SELECT mime_type FROM files${where(uri, null)}", null).use { if (it.moveToFirst()) it.getString(0) else null }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int = db.delete("files", where(uri, selection).removePrefix(" WHERE ").ifEmpty { null }, args)
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int =
        db.update("files", values, where(uri, selection).removePrefix(" WHERE ").ifEmpty { null }, args)
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun onCreate(): Boolean = true

    companion object {
        /** Registers a fresh, empty media store for this test and grants the media read and camera permissions. */
        fun install(): MediaStoreTestSupport {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            )
            // The native graphics runtime looks up its java.nio classes once, on first use; do it here on the test
            // thread, because the image loaders' background threads can abort the JVM when they are the first.
            java.nio.FloatBuffer.allocate(1)
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
            return Robolectric.setupContentProvider(MediaStoreTestSupport::class.java, MediaStore.AUTHORITY)
        }

        /** A [w]x[h] bitmap in [color] with a [mark]-coloured top-left quarter, so photos differ in shape, not only in colour. */
        fun markedBitmap(color: Int, mark: Int, w: Int = 300, h: Int = 400): Bitmap =
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
                eraseColor(color)
                for (x in 0 until w / 2) for (y in 0 until h / 2) setPixel(x, y, mark)
            }
    }
}
