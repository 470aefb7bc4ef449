/*
 * Wraps the injected signature strings in a SignatureSet by spreading the list as varargs; an
 * empty list passes no arguments.
 */
package app.di

import app.security.SignatureSet
import dagger.internal.Factory
import javax.inject.Provider

class SignaturesProvider(private val signaturesProvider: Provider<List<String>>) : Factory<SignatureSet> {

    override fun get(): SignatureSet {
        return SignatureSet(*signaturesProvider.get().toTypedArray())
    }

}
