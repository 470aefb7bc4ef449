/*
 * Maps each authorization state to a screen change. Success goes to the main screen and Idle goes
 * to login. Loading, Expired and Unknown each open their own AuthFragment dialog, whose buttons
 * can restart the cycle.
 */
package com.welbera.androidiptv.auth

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.welbera.androidiptv.auth.AuthFragment.Companion.showAccountExpiredDialog
import com.welbera.androidiptv.auth.AuthFragment.Companion.showInvalidLoginDialog
import com.welbera.androidiptv.auth.AuthFragment.Companion.showServerErrorDialog
import com.ptvonline.qd.R
import app.guide.sync.UserState

class AuthStateObserver(private val fragment: AuthFragment): Observer<UserState> {
    /**
     * A null state, or any state not listed, falls through to the empty else branch and changes
     * nothing.
     */
    override fun onChanged(it: UserState?) {
        when(it) {
            is UserState.Success -> {
                fragment.run {
                    findNavController().navigate(R.id.action_authFragment_to_mainFragment, null)
                }
            }
            is UserState.Idle -> {
                fragment.run {
                    findNavController().navigate(R.id.action_authFragment_to_loginFragment, null)
                }
            }
            is UserState.Loading -> fragment.showInvalidLoginDialog()
            is UserState.Expired -> fragment.showAccountExpiredDialog()
            UserState.Unknown -> fragment.showServerErrorDialog()
            else -> {}
        }
    }
}
