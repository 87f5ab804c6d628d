/*
 * Gets an item's preview image by passing only its path to thumb.
 */
package com.pelnono.files

import androidx.compose.ui.graphics.ImageBitmap

import com.pelnono.suite.Pairing

suspend fun thumbPreview(pairing: Pairing, item: Item): ImageBitmap =
    thumb(pairing, item.path)
