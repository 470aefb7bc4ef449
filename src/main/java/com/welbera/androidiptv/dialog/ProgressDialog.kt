/*
 * Full-screen dialog that shows a progress layout with a message text, which callers may change
 * while it is on screen.
 */
package com.welbera.androidiptv.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ptvonline.qd.R

class ProgressDialog : BaseDialog() {
    private var message = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.progress_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroyViewHook() {}

    /**
     * Stores the text for onViewCreated and, if the view already exists, updates it at once, so it
     * works before or after the dialog is shown.
     */
    fun setMessage(msg: String) {
        message = msg
        view?.findViewById<TextView>(R.id.message)?.text = msg
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.message).text = message
    }
}
