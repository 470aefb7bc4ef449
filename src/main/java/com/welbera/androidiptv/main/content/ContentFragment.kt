package com.welbera.androidiptv.main.content

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.ui.binding.FragmentContentBinding
import app.di.MapViewModelFactory
import com.welbera.androidiptv.dialog.AlertDialog
import com.welbera.androidiptv.main.details.DetailsFragment
import com.welbera.androidiptv.views.DetailsView
import com.welbera.dataprovider.models.AppItem

/**
 * Base fragment used to display information about any content.
 */
abstract class ContentFragment(vmFactory: MapViewModelFactory) : DetailsFragment(vmFactory) {

    /**
     * View Binding
     */
    lateinit var binding: FragmentContentBinding
    /**
     * Assigned in onCreateView, so reading it (or calling getDetailsView) before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var details: DetailsView

    /**
     * Set when [onDestroyView] runs and cleared again in [onCreate].
     */
    protected var contentReady = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset after the super call so the flag stays false until onDestroyView runs again.
        contentReady = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentContentBinding.inflate(inflater)
        details = binding.details
        return binding.root
    }

    override fun onDestroyView() {
        // Each section's adapter is injected and outlives the view, so the grid is let go of;
        // onViewCreated sets it again.
        binding.rvContent.adapter = null
        super.onDestroyView()
        // Set before onCleanup so overrides already see contentReady as true.
        contentReady = true
        onCleanup()
    }

    override val detailsView: DetailsView get() = details

    override fun onCleanup() { }

    /**
     * Launches an installed app by its package name, or offers to open its install link if it is not installed.
     */
    protected fun launchOrInstallApp(app: AppItem) {
        // A null launch intent means the package has no launchable activity, which leads to the
        // install prompt.
        if (requireContext().packageManager?.getLaunchIntentForPackage(app.packageName) != null) {
            startActivity(context?.packageManager?.getLaunchIntentForPackage(app.packageName))
        } else {
            val dialog = AlertDialog.AlertDialogBuilder(childFragmentManager).apply {
                setTitle("Install ${app.name}")
                setCancelable(true)
                setMessage("${app.name} not installed on your device. \nDo you want to install ${app.name}?")
                // The dialog is dismissed before the link is opened, so it is already gone if
                // opening fails.
                setButton2("Install") { di, _ ->
                    di?.dismiss()
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.installUrl)))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        Toast.makeText(requireContext(), "Link cannot be opened", Toast.LENGTH_SHORT).show()
                    }
                }
                setButton1("Cancel") { di, _ ->
                    di?.dismiss()
                }
            }
            dialog.show()
        }
    }

    /**
     * Configures the content grid view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvContent.setNumColumns(1)
        binding.rvContent.setWindowAlignment(0)
        binding.rvContent.setWindowAlignmentOffsetPercent(36.0F)
        binding.rvContent.setScrollEnabled(true)
    }
}
