package com.pelnono.files

import android.content.Context
import com.pelnono.suite.Pairing
import com.pelnono.suite.Sftp
import kotlinx.coroutines.CoroutineScope

/**
 * Lists the folder [requested] at [place]; returns the resolved path together with its items.
 * With no place, lists the machines instead.
 */
suspend fun CoroutineScope.goR(
    place: Place?,
    context: Context,
    active: Pairing?,
    requested: String,
): Result<Pair<String, List<Item>>> = runCatching {
    when (place) {
        // With no place the resolved path is empty, because the items are machines rather than a
        // folder's contents.
        null -> "" to machines(context, active)
        is Place.Pc -> list(place.link, requested)
        is Place.Box -> {
            // The box is reached through the paired PC.
            if (active == null) throw Exception("Pair Ember with your PC first")
            boxList(active, requested)
        }
        is Place.Ssh -> {
            // The path SFTP returns is used instead of the requested one.
            val (resolved, entries) = Sftp.list(context, place.box, requested)
            resolved to entries.map {
                // The last two Item flags are always false for SFTP entries.
                Item(it.name, it.path, it.dir, it.size, it.modified, false, false)
            }
        }
    }
}
