/*
 * Reaches files in three kinds of place: a paired PC over HTTP, that PC's read-only box under box/
 * request paths, and an SSH host through Sftp. Every HTTP call goes through pc, which sends the
 * pairing's key and device as headers and turns any non-200 reply into an exception carrying the
 * server's error text. fetchHere and removeHere pick the transport from the Place. saveToDownloads
 * stores bytes through MediaStore and returns the new content URI as text.
 */
package com.pelnono.files

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore.Downloads
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toComposeImageBitmap
import com.pelnono.suite.Pairing
import com.pelnono.suite.Sftp
import com.pelnono.suite.SshBox
import java.net.HttpURLConnection
import java.net.URL
import org.jetbrains.skia.Image

sealed class Place {
    data class Pc(val link: Pairing) : Place()
    object Box : Place()
    data class Ssh(val box: SshBox) : Place()
}

data class Item(
    val name: String, val path: String, val dir: Boolean, val size: Long, val modified: Long,
    val pc: Boolean, val box: Boolean,
)

/**
 * Uri.encode escapes the whole path, slashes included, so it travels as one query value; what is
 * inserted raw and may hold slashes, as in box/list.
 */
fun pc(link: Pairing, what: String, path: String, method: String = "GET") =
    with(URL("${link.base}/$what?path=" + Uri.encode(path)).openConnection() as HttpURLConnection) {
        requestMethod = method
        setRequestProperty("Key", link.key)
        setRequestProperty("Device", link.device)
        if (responseCode != 200) throw Exception(errorStream.readBytes().decodeToString())
        inputStream.readBytes()
    }

fun list(link: Pairing, path: String, what: String = "list") = pc(link, what, path).decodeToString().lines().let { lines ->
    lines[0] to lines.drop(1).map {
        val f = it.split('\t')
        Item(f[0], f[1], f[2].toBoolean(), f[3].toLong(), f[4].toLong(), false, false)
    }
}

fun boxList(active: Pairing, path: String) = list(active, path, "box/list")

fun machines(context: Context, active: Pairing?) =
    if (active == null) listOf()
    else listOf(Item(active.deviceName, "/", true, 0, 0, true, false), Item("Box", "/", true, 0, 0, false, true))

fun fetchHere(context: Context, link: MutableState<Pairing?>, place: Place, path: String) = when (place) {
    is Place.Pc -> pc(place.link, "file", path)
    // The box uses whichever pairing is active when called, read from link, not one stored in the
    // Place.
    Place.Box -> pc(link.value ?: throw Exception("Pair Ember with your PC first"), "box/file", path)
    is Place.Ssh -> Sftp.fetch(context, place.box, path)
}

fun removeHere(context: Context, place: Place, item: Item) {
    when (place) {
        is Place.Pc -> pc(place.link, "file", item.path, "DELETE")
        Place.Box -> throw Exception("The box is read-only")
        is Place.Ssh -> Sftp.remove(context, place.box, item.path)
    }
}

fun saveToDownloads(context: Context, name: String, bytes: ByteArray) = with(context.contentResolver) {
    val uri = insert(Downloads.EXTERNAL_CONTENT_URI, ContentValues().apply { put(Downloads.DISPLAY_NAME, name) })!!
    openOutputStream(uri)!!.use { it.write(bytes) }
    "$uri"
}

fun thumb(pairing: Pairing, path: String) = Image.makeFromEncoded(pc(pairing, "thumb", path)).toComposeImageBitmap()
