/*
 * Turns a login result into UI feedback. Success navigates to the main screen. Loading, Expired
 * and Unknown each show a long toast. Any other value, including null, does nothing.
 */
package com.welbera.androidiptv.login

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.util.showMessage
import app.guide.sync.UserState
import com.ptvonline.qd.R

internal class LoginObserver(private val fragment: LoginFragment) : Observer<UserState?> {

    override fun onChanged(authResponse: UserState?) {

        // Inside run, this is the result, so when checks the nullable state itself and null
        // reaches the else branch.
        authResponse.run {
            when (this) {
                is UserState.Success -> fragment.findNavController().navigate(R.id.action_loginFragment_to_mainFragment)
                is UserState.Loading -> {
                    // This state shows its text twice: once through showMessage and once as a
                    // toast.
                    fragment.showMessage("Invalid Login Details")
                    Toast.makeText(
                        fragment.requireActivity(),
                        "Invalid Login Details",
                        Toast.LENGTH_LONG
                    ).show()
                }
                is UserState.Expired -> {
                    Toast.makeText(
                        fragment.requireActivity(),
                        "Account is Expired",
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Unknown is matched by equality, not with is, so it is compared as a single
                // object.
                UserState.Unknown -> {
                    Toast.makeText(
                        fragment.requireActivity(),
                        "Internal Server Error",
                        Toast.LENGTH_LONG
                    ).show()
                }
                else -> {}
            }
        }
    }
}
