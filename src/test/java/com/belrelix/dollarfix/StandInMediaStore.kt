package com.belrelix.dollarfix

import android.Manifest
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The phone's picture store (MediaStore, authority "media"), which Robolectric lacks: the files put
 * into it ([add]) in one table of MediaStore's columns, answering the SQL queries that galleries make
 * (PictureSelector's selection, sort and limit) and opening a row's file. The first file put in
 * installs it, with the media permissions granted as by a user who allowed them.
 */
class StandInMediaStore : ContentProvider() {
    private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, media_type INTEGER, width INTEGER, height INTEGER, " +
            "duration INTEGER, _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT, _display_name TEXT, date_added INTEGER, date_modified INTEGER, orientation INTEGER)")
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        select(uri, projection, selection, args, sort, null)

    override fun query(uri: Uri, projection: Array<String>?, q: Bundle?, cancel: CancellationSignal?): Cursor =
        select(uri, projection, q?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), q?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            q?.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), q?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT))

    /** As MediaStore does: the selection in parentheses (a gallery may close them to group), a row's id from the URI. */
    private fun select(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?, limit: String?): Cursor {
        val where = listOfNotNull(selection?.takeIf { it.isNotBlank() }, uri.lastPathSegment?.toLongOrNull()?.let { "_id=$it" }).joinToString(") AND (")
        return db.rawQuery("SELECT ${projection?.joinToString() ?: "*"} FROM files" + (if (where.isEmpty()) "" else " WHERE ($where)") +
            (sort?.let { " ORDER BY $it" } ?: "") + (limit?.let { " LIMIT $it" } ?: ""), args)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        query(uri, arrayOf("_data"), null, null, null).use { it.moveToFirst(); ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY) }

    override fun getType(uri: Uri): String? = query(uri, arrayOf("mime_type"), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("files", null, values))
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("files", selection, args)
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = db.update("files", values, selection, args)

    companion object {
        private var installedIn: android.app.Application? = null

        /** Puts the store in place (authority "media") and grants the media permissions. */
        private fun install() {
            installedIn = RuntimeEnvironment.getApplication()
            Robolectric.setupContentProvider(StandInMediaStore::class.java, MediaStore.AUTHORITY)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        /** Puts [file] into the store (put in place first), as the camera or a download does (its folder is its album). */
        fun add(file: File): Uri {
            if (installedIn !== RuntimeEnvironment.getApplication()) install()
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(file.path, it) }
            val type = listOf("image", "audio", "video").indexOfFirst { mime.startsWith(it) } + 1 // MediaStore's media_type: 0 none, 1 image, 2 audio, 3 video
            val now = System.currentTimeMillis() / 1000
            val values = ContentValues().apply {
                put("_data", file.absolutePath); put("mime_type", mime); put("media_type", type)
                put("width", size.outWidth); put("height", size.outHeight); put("duration", 0); put("_size", file.length())
                put("bucket_id", file.parentFile?.absolutePath.hashCode()); put("bucket_display_name", file.parentFile?.name ?: "")
                put("_display_name", file.name); put("date_added", now); put("date_modified", now); put("orientation", 0)
            }
            val uri = if (type == 1) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Files.getContentUri("external")
            return RuntimeEnvironment.getApplication().contentResolver.insert(uri, values)!!
        }
    }
}
