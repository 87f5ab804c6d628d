/*
 * Turns a per-item content-type function into one taking a list index.
 */
package com.pelnono.files

class ItemsContentTypeLambda(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
