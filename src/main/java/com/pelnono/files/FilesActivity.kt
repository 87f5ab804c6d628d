/*
 * Builds a pairing from the launch extras, then lists a folder off the main thread and shows the
 * folder and names, or the error message, in one TextView.
 */
package com.pelnono.files

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.pelnono.suite.Pairing
import kotlinx.coroutines.runBlocking

// The launcher: lists a folder on the PC, or the machines.
class FilesActivity : Activity() {
    val text by lazy { TextView(this) }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(text)
        val extra = { name: String -> intent.getStringExtra(name) }
        val link = extra("base")?.let { Pairing(it, extra("key")!!, extra("device")!!, extra("name")!!) }
        Thread {
            // runBlocking only blocks this worker thread; the text is set back on the UI thread.
            val r = runBlocking { goR(link?.let { Place.Pc(it) }, this@FilesActivity, link, extra("folder") ?: "/") }
            runOnUiThread { text.text = r.fold({ (folder, items) -> folder + items.joinToString("") { "\n" + it.name } }, { it.message }) }
        }.start()
    }
}
