/*
 * Shows a full-screen alert with a title, a message and up to three buttons, set up only through
 * the nested builder. The builder creates the dialog, gives it the fragment manager and writes
 * texts and listeners straight into its private fields. Its show() then adds the dialog through
 * that manager. When the view is created, those fields are copied into the inflated binding, and
 * any button with empty text is hidden. The fields live only in memory, so a dialog restored from
 * saved state closes itself in onCreate.
 */
package com.welbera.androidiptv.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.AlertDialogBinding

class AlertDialog : BaseDialog() {
    private var title: String = ""
    private var message: String = ""
    private var button1Text: String = ""
    private var button2Text: String = ""
    private var button3Text: String = ""
    private var button1Listener: ((DialogInterface, Int) -> Unit)? = null
    private var button2Listener: ((DialogInterface, Int) -> Unit)? = null
    private var button3Listener: ((DialogInterface, Int) -> Unit)? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Set in onCreateView and read in onViewCreated, which the fragment lifecycle always calls
     * afterwards.
     */
    private lateinit var binding: AlertDialogBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AlertDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Brought back after the activity is recreated, the dialog has lost the texts and
        // listeners that only the builder sets, so it closes; its screen shows a new one where
        // that still applies.
        if (savedInstanceState != null) dismiss()
    }

    fun show() {
        // Only the builder sets the manager, so a dialog made with the plain constructor throws
        // here instead of showing.
        val fm = fragmentManager ?: throw IllegalStateException("No FragmentManager Provided")
        show(fm, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = this.title
        binding.message.text = this.message
        // A button shows only if its setter got non-empty text; with no setter call, the default
        // empty string hides it.
        if (button1Text.isEmpty()) {
            binding.button1.visibility = View.GONE
        } else {
            binding.button1.visibility = View.VISIBLE
            binding.button1.text = button1Text
            // The listener gets the framework dialog and index 0 (buttons 2 and 3 pass 1 and 2). A
            // null listener makes the click do nothing, and this code does not dismiss the dialog
            // itself.
            binding.button1.setOnClickListener { button1Listener?.invoke(requireDialog(), 0) }
        }
        if (button2Text.isEmpty()) {
            binding.button2.visibility = View.GONE
        } else {
            binding.button2.visibility = View.VISIBLE
            binding.button2.text = button2Text
            binding.button2.setOnClickListener { button2Listener?.invoke(requireDialog(), 1) }
        }
        if (button3Text.isEmpty()) {
            binding.button3.visibility = View.GONE
        } else {
            binding.button3.visibility = View.VISIBLE
            binding.button3.text = button3Text
            binding.button3.setOnClickListener { button3Listener?.invoke(requireDialog(), 2) }
        }
    }

    override fun onDestroyViewHook() {}

    class AlertDialogBuilder (manager: FragmentManager) {
        /**
         * One builder wraps one dialog instance, so the setters may run in any order, as long as
         * they come before show.
         */
        private val dialog = AlertDialog().apply { this.fragmentManager = manager }

        fun setCancelable(cancelable: Boolean): AlertDialogBuilder {
            // Cancelability goes straight to DialogFragment, so it covers back presses and outside
            // touches like any other dialog fragment.
            dialog.setCancelable(cancelable)
            return this
        }

        fun setMessage(message: String): AlertDialogBuilder {
            dialog.message = message
            return this
        }

        /**
         * Passing an empty text hides this button even when a listener is given.
         */
        fun setButton2(text: String, listener: ((DialogInterface, Int) -> Unit)?): AlertDialogBuilder {
            dialog.button2Text = text
            dialog.button2Listener = listener
            return this
        }

        fun setButton3(text: String, listener: ((DialogInterface, Int) -> Unit)?): AlertDialogBuilder {
            dialog.button3Text = text
            dialog.button3Listener = listener
            return this
        }

        fun setButton1(text: String, listener: ((DialogInterface, Int) -> Unit)?): AlertDialogBuilder {
            dialog.button1Text = text
            dialog.button1Listener = listener
            return this
        }

        fun setTitle(title: String): AlertDialogBuilder {
            dialog.title = title
            return this
        }

        /**
         * Delegates to the dialog's own show, which throws if no manager was set; here the
         * constructor always sets one.
         */
        fun show() {
            return dialog.show()
        }
    }
}
