/*
 * Maps a list index to the key of the item there.
 */
package com.pelnono.files

class ItemsKeyLambda(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
