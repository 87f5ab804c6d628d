/*
 * Robolectric tests drive the file code against an HTTP server started as a child process from
 * stubs/PcServer.java. It serves one temp folder as the PC and another as the box. The pairing p
 * is lazy, so files are written and the server started only in tests that touch p. @After kills
 * every child process.
 */
package com.pelnono.files

import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import androidx.compose.runtime.mutableStateOf
import com.pelnono.suite.Pairing
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.io.path.createTempDirectory
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FilesTest {
    val context = RuntimeEnvironment.getApplication()
    val pcDir = createTempDirectory().toFile()
    val boxDir = createTempDirectory().toFile()

    val p by lazy {
        File(pcDir, "a.txt").writeText("hi")
        File(boxDir, "b.txt").writeText("b")
        val server = ProcessBuilder("java", "stubs/PcServer.java", "k", pcDir.path, boxDir.path).start()
        // The server prints its URL as the first output line; readLine waits for it, and it
        // becomes the pairing's base.
        Pairing(server.inputStream.bufferedReader().readLine(), "k", "phone", "My PC")
    }

    fun file(name: String) = Item(name, "/$name", false, 0, 0, false, false)

    @After fun stop() = ProcessHandle.current().children().forEach { it.destroy() }

    @Test fun starts() {
        val shown = { key: String ->
            val extras = Intent().putExtra("base", p.base).putExtra("key", key).putExtra("device", "phone").putExtra("name", "PC")
            val text = Robolectric.buildActivity(FilesActivity::class.java, extras).setup().get().text
            repeat(100) { if (text.text.isEmpty()) Thread.sleep(50).also { shadowOf(getMainLooper()).idle() } }
            "${text.text}"
        }
        assertEquals("/\na.txt", shown("k"))
        // A wrong key makes the server answer 400 with Wrong key, which pc throws and the activity
        // shows as the message.
        assertEquals("Wrong key", shown("bad"))
    }

    @Test fun browse() = runBlocking {
        File(boxDir, "sub").mkdir()
        assertEquals("/sub" to listOf<Item>(), goR(Place.Box, context, p, "sub").getOrThrow())
        assertEquals("Pair Ember with your PC first", goR(Place.Box, context, null, "/").exceptionOrNull()?.message)
        assertEquals(listOf("My PC", "Box"), goR(null, context, p, "").getOrThrow().second.map { it.name })
    }

    @Test fun download() = runBlocking {
        val where = downloadR(context, file("a.txt"), Place.Pc(p), mutableStateOf(p)).getOrThrow()
        assertEquals("hi", context.contentResolver.openInputStream(Uri.parse(where))!!.reader().readText())
    }

    @Test fun fetch() = runBlocking {
        assertEquals("b", fetchHereResult(Place.Box, file("b.txt"), context, mutableStateOf(p)).getOrThrow().decodeToString())
    }

    @Test fun delete() = runBlocking {
        // The second delete of a.txt fails because the file is already gone, and box deletes are
        // refused, so each call yields one failure.
        assertEquals(1, deleteAllFailed(listOf(file("a.txt"), file("a.txt")), Place.Pc(p), context).size)
        assertEquals(1, deleteAllFailed(listOf(file("b.txt")), Place.Box, context).size)
    }

    @Test fun change() = runBlocking {
        assertTrue(changeFileR({ assertEquals(p, it) }, Place.Pc(p)).isSuccess)
        assertTrue(changeFileR({ throw Exception() }, Place.Pc(p)).isFailure)
    }

    @Test fun thumbnail() = runBlocking {
        ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", File(pcDir, "i.png"))
        // 200 by 100 scaled by 64/200 = 0.32 gives 64 by 32, as the longer side is capped at 64.
        assertEquals(64 to 32, thumbPreview(p, file("i.png")).let { it.width to it.height })
    }

    @Test fun keys() {
        assertEquals("b", ItemsKeyLambda({ it!! }, listOf("a", "b"))(1))
        assertEquals("a", ItemsContentTypeLambda({ it }, listOf("a", "b"))(0))
        assertNull(ItemsDefaultKey("a"))
    }
}
