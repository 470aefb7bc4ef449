/*
 * Supplies the navigation action from the auth screen to login, with no arguments attached.
 */
package com.welbera.androidiptv.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ptvonline.qd.R

class AuthFragmentDirections {
    companion object {
        fun toLoginAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_authFragment_to_loginFragment)
    }
}
