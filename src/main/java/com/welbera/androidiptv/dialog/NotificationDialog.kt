/*
 * Shows one app notification as a full-screen dialog, with its title and a scrollable description.
 * The builder creates the dialog with the fragment manager. setNotification returns the dialog
 * itself, so callers chain show() on it directly. The notification is read only when the view is
 * created, so it must be set before the dialog is shown.
 */
package com.welbera.androidiptv.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.util.BindingUtils
import app.ui.binding.NotificationDialogBinding
import com.welbera.dataprovider.models.AppNotification

class NotificationDialog: BaseDialog() {

    private var fragmentManager: FragmentManager? = null
    private var notification: AppNotification? = null
    private lateinit var binding: NotificationDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NotificationDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun show() {
        // Throws for a dialog not made by the builder, since fragmentManager is set nowhere else.
        val fm = fragmentManager ?: throw IllegalStateException("No FragmentManager Provided")
        show(fm, null)
    }

    override fun onDestroyViewHook() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The description goes through BindingUtils, and ScrollingMovementMethod lets long text
        // scroll inside the message view. With no notification the title is set to null, which a
        // TextView shows as empty.
        BindingUtils.bindText(binding.message, notification?.description)
        binding.message.movementMethod = ScrollingMovementMethod()
        binding.title.text = notification?.title
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class NotificationDialogBuilder(manager: FragmentManager) {
        private val dialog = NotificationDialog().apply { this.fragmentManager = manager }
        fun setNotification(notification: AppNotification) = dialog.apply {
            this.notification = notification
        }
    }
}
