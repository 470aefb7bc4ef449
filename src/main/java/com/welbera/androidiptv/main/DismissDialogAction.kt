/*
 * Dialog button callback that dismisses the dialog and does nothing when it is null.
 */
package com.welbera.androidiptv.main

import android.content.DialogInterface

internal val DismissDialogAction: (DialogInterface?, Int) -> Unit = { di, _ ->
    di?.dismiss()
}
