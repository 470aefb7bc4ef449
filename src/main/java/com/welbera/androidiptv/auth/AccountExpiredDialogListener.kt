/*
 * Button callback for the account-expired dialog. The index given at construction picks the
 * action, not the which argument: 0 dismisses and reruns authorization with a fresh
 * AuthStateObserver, 1 closes the activity and 2 goes to login. Any other index does nothing.
 */
package com.welbera.androidiptv.auth

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController

class AccountExpiredDialogListener(
    private val buttonIndex: Int,
    private val fragment: AuthFragment
): Function2<DialogInterface?, Int, Unit> {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        when(buttonIndex) {
            0 -> {
                dialog?.dismiss()
                fragment.viewModel.authorize().observe(fragment.viewLifecycleOwner, AuthStateObserver(fragment))
            }
            1 -> {
                dialog?.dismiss()
                fragment.requireActivity().finish()
            }
            2 -> {
                dialog?.dismiss()
                fragment.findNavController().navigate(AuthFragmentDirections.toLoginAction())
            }
        }
    }

}
