/*
 * Base for the app's dialogs. It builds a title-less dialog in DialogTheme that fills the screen
 * in immersive mode and adds it with a plain fragment transaction. It also gives subclasses a hook
 * that runs after their view is destroyed.
 */
package com.welbera.androidiptv.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ptvonline.qd.R

abstract class BaseDialog : DialogFragment() {

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().also {
            // The tag argument is ignored and the fragment is added with no tag, so it cannot be
            // looked up by tag later.
            it.add(this, null)
            it.commit()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.decorView?.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

            // The listener gets the decor view and is called each time the system UI visibility
            // changes.
            setOnSystemUiVisibilityChangeListener(FullscreenListener(this))
        }

        dialog.window?.apply {
            // MATCH_PARENT in both directions makes the window fill the screen; attributes is
            // assigned back so the window applies the change.
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyViewHook()
    }

    open fun onDestroyViewHook() {}

}
