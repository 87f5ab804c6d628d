/*
 * Runs each SFTP action on a fresh SSH session. on loads the key and known_hosts from the app's
 * files folder and connects an sftp channel for the action. It always disconnects afterwards, even
 * when the action throws.
 */
package com.pelnono.suite

import android.content.Context
import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.JSch

object Sftp {
    class Entry(val name: String, val path: String, val dir: Boolean, val size: Long, val modified: Long)

    private fun <T> on(context: Context, box: SshBox, act: (ChannelSftp) -> T): T {
        val jsch = JSch()
        jsch.addIdentity("${context.filesDir}/ssh_key")
        jsch.setKnownHosts("${context.filesDir}/known_hosts")
        val session = jsch.getSession(box.user, box.host, box.port)
        session.connect()
        try {
            return act((session.openChannel("sftp") as ChannelSftp).apply { connect() })
        } finally {
            session.disconnect()
        }
    }

    fun list(context: Context, box: SshBox, path: String) = on(context, box) { c ->
        val resolved = c.realpath(path)
        resolved to c.ls(resolved).filter { it.filename !in setOf(".", "..") }.map {
            // mTime is in seconds, so times 1000 gives milliseconds. Trimming the trailing slash
            // joins "/" and "a" as "/a", not "//a".
            Entry(it.filename, resolved.trimEnd('/') + "/" + it.filename, it.attrs.isDir, it.attrs.size, it.attrs.mTime * 1000L)
        }
    }

    fun fetch(context: Context, box: SshBox, path: String) = on(context, box) { it.get(path).readBytes() }

    fun remove(context: Context, box: SshBox, path: String) = on(context, box) { it.rm(path) }
}
