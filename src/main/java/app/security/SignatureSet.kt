package app.security

import app.util.log

/**
 * The SHA1 hashes of the app's signing certificates, checked at start. It holds no expected
 * hash: initialize() only logs the ones it was given.
 */
class SignatureSet(vararg hashes: String) {
    private val hashes = hashes.toList()

    fun initialize() {
        hashes.forEach { log("signature $it") }
    }
}
