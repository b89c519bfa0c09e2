/*
 * Migration delegate that only passes the version and the two hashes to the g_2 base. Every
 * override calls error, which throws IllegalStateException, so any call into it fails immediately.
 */
package app.invalidation

import E0.g_2
import g1.a_2

/**
 * Delegate whose callbacks must never be reached.
 */
class NopMigrationDelegate(
    version: Int,
    hash: String,
    legacyHash: String,
) : g_2(version, hash, legacyHash) {
    override fun a(connection: a_2) {
        error("NOP delegate should never be called")
    }

    override fun c(connection: a_2) {
        error("NOP delegate should never be called")
    }

    override fun s(connection: a_2) {
        error("NOP delegate should never be called")
    }

    override fun t(connection: a_2) {
        error("NOP delegate should never be called")
    }

    override fun u(connection: a_2) {
        error("NOP delegate should never be called")
    }

    override fun v(connection: a_2) {
        error("NOP delegate should never be called")
    }

    override fun w(connection: a_2): DelegateResult {
        error("NOP delegate should never be called")
    }
}
