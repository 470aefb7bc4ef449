/*
 * Holds the catchup player's two navigation arguments, a Catchup and a channel number, and
 * rebuilds them from a Bundle. fromBundle requires both keys and throws IllegalArgumentException
 * when either is missing or the catchup is null.
 */
package com.welbera.androidiptv.player.catchup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welbera.dataprovider.models.Catchup
import java.io.Serializable

data class CatchupPlayerFragmentArgs(
        val catchup: Catchup,
        val channel: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatchupPlayerFragmentArgs {
            // Sets the class loader so that a Parcelable or Serializable Catchup can be read back
            // out of the bundle.
            bundle.classLoader = CatchupPlayerFragmentArgs::class.java.classLoader
            val __catchup : Catchup?
            if (bundle.containsKey("catchup")) {
                // The check is on the Catchup class itself, so a class that is neither Parcelable
                // nor Serializable always throws UnsupportedOperationException here.
                if (Parcelable::class.java.isAssignableFrom(Catchup::class.java) ||
                        Serializable::class.java.isAssignableFrom(Catchup::class.java)) {
                    __catchup = bundle.get("catchup") as Catchup?
                } else {
                    throw UnsupportedOperationException(Catchup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__catchup == null) {
                    throw IllegalArgumentException("Argument \"catchup\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"catchup\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __channel : Int
            if (bundle.containsKey("channel")) {
                // The containsKey check comes first because getInt alone would return 0 for an
                // absent key.
                __channel = bundle.getInt("channel")
            } else {
                throw IllegalArgumentException("Required argument \"channel\" is missing and does" +
                        " not have an android:defaultValue")
            }
            return CatchupPlayerFragmentArgs(__catchup, __channel)
        }
    }
}
