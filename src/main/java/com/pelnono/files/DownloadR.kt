package com.pelnono.files

import android.content.Context
import androidx.compose.runtime.MutableState
import com.pelnono.suite.Pairing
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches [file]'s bytes from [place] and saves them to Downloads, capturing any failure in the
 * returned Result.
 */
suspend fun CoroutineScope.downloadR(
    context: Context, file: Item, place: Place, paired: MutableState<Pairing?>,
): Result<String> = runCatching {
    // Saving starts only after the fetch returns; a throw from either step becomes the failed
    // Result, and success carries the saved path.
    val whole = fetchHere(context, paired, place, file.path)
    saveToDownloads(context, file.name, whole)
}
