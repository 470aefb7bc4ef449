/*
 * Returns the app's own signing certificates as SHA-1 digests converted with toHex, using the
 * PackageManager API that fits the device's API level. The result is empty if any step fails.
 */
package app.di

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.util.toHex
import dagger.internal.Factory
import java.security.MessageDigest
import javax.inject.Provider

class PackageSignatureHashesProvider(private val contextProvider: Provider<Context>) : Factory<List<@JvmSuppressWildcards String>> {

    override fun get(): List<String> {
        val context = contextProvider.get()
        return try {
            // signingInfo and GET_SIGNING_CERTIFICATES exist from API 28 onward; older versions
            // only offer GET_SIGNATURES and the signatures array.
            if (Build.VERSION.SDK_INT >= 28) {
                val pkgInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                val signingInfo = pkgInfo.signingInfo
                // With multiple signers there is no rotation history, so the current signers are
                // hashed. With one signer, the history also holds rotated-out past certificates,
                // giving one hash per entry.
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners.map {
                        // Each certificate gets its own digest instance, so no state carries over
                        // between entries.
                        val msgDigest = MessageDigest.getInstance("SHA1").apply {
                            update(it.toByteArray())
                        }
                        msgDigest.digest().toHex()
                    }
                } else {
                    signingInfo.signingCertificateHistory.map {
                        val msgDigest = MessageDigest.getInstance("SHA1").apply {
                            update(it.toByteArray())
                        }
                        msgDigest.digest().toHex()
                    }
                }
            } else {
                context.packageManager
                    .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                    .signatures.map {
                        val msgDigest = MessageDigest.getInstance("SHA1").apply {
                            update(it.toByteArray())
                        }
                        msgDigest.digest().toHex()
                    }
            }
        } catch (ex: Exception) {
            // Catching every Exception covers a missing package, a null signingInfo or array, and
            // an unavailable algorithm, and each of these yields an empty list.
            listOf()
        }
    }

}
