/*
 * A key function that returns null for whatever item it gets.
 */
package com.pelnono.files

object ItemsDefaultKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
