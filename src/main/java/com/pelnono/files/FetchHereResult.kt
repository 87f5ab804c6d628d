/*
 * Fetches an item's bytes by its path and returns any thrown failure as a failed Result.
 */
package com.pelnono.files

import android.content.Context

import androidx.compose.runtime.MutableState

import com.pelnono.suite.Pairing

/**
 * runCatching also catches CancellationException, so a cancelled fetch ends as a failed Result.
 */
suspend fun fetchHereResult(
    place: Place,
    item: Item,
    context: Context,
    link: MutableState<Pairing?>,
): Result<ByteArray> = runCatching { fetchHere(context, link, place, item.path) }
