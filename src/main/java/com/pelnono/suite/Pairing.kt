package com.pelnono.suite

// The parts of a pairing: endpoint base, key and device identity.
data class Pairing(
    val base: String,
    val key: String,
    val device: String,
    val deviceName: String,
    // The account this pair belongs to; blank when none is known.
    val account: String = "",
)
