package com.welbera.androidiptv.app

import android.content.DialogInterface

object DismissDialogListener : Function2<DialogInterface?, Int, Unit> {
    override fun invoke(p1: DialogInterface?, p2: Int) {
        p1?.dismiss()
    }
}
