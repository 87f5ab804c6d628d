package com.pelnono.files

import com.pelnono.suite.Pairing
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [act] against the PC link of [place], capturing any failure in the returned Result.
 */
suspend fun CoroutineScope.changeFileR(
    act: (Pairing) -> Unit,
    place: Place.Pc,
): Result<Unit> = runCatching { act(place.link) }
