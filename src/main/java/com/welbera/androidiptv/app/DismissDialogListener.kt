/*
 * Dialog button callback that only closes the dialog it was invoked from.
 */
package com.welbera.androidiptv.app

import android.content.DialogInterface

object DismissDialogListener : Function2<DialogInterface?, Int, Unit> {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
