package com.pelnono.suite

// An sshd endpoint: display name, host, port and the login user.
data class SshBox(val name: String, val host: String, val port: Int, val user: String)
