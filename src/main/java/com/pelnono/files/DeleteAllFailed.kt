package com.pelnono.files

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Removes each item in [list] from [place] and returns the failures, one per item that couldn't be removed.
 */
suspend fun CoroutineScope.deleteAllFailed(list: List<Item>, place: Place, context: Context): List<Throwable> {
    val failed = mutableListOf<Throwable>()
    // A failure doesn't stop the loop; every item is tried, and an empty result means all were
    // removed.
    list.forEach { item ->
        runCatching { removeHere(context, place, item) }.exceptionOrNull()?.let { failed.add(it) }
    }
    return failed
}
