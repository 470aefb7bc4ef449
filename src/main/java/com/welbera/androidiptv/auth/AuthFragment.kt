/*
 * Startup authorization screen. Once the view model publishes a user config, it shows the config's
 * logo and starts authorization, handing the result to AuthStateObserver, which navigates or opens
 * one of the three error dialogs defined here. Each dialog is non-cancelable and gives Retry, Exit
 * and Login to listeners that get a fixed button index and this fragment. Those listeners can
 * rerun authorize, finish the activity or go to login. Injection happens in onAttach, before any
 * view callback reads viewModel.
 */
package com.welbera.androidiptv.auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.welbera.androidiptv.base.BaseFragment
import com.welbera.androidiptv.dialog.AlertDialog
import com.welbera.androidiptv.dialog.ProgressDialog
import com.welbera.dataprovider.models.UserConfig
import app.util.BindingUtils
import app.ui.binding.FragmentAuthBinding
import coil.Coil
import coil.request.LoadRequestBuilder

class AuthFragment : BaseFragment() {

    /**
     * Created on first access through the factory property. The dialog listeners read it from
     * outside to rerun authorize.
     */
    val viewModel: AuthViewModel by viewModels { factory }
    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    lateinit var binding: FragmentAuthBinding

    private val progressDialog by lazy {
        ProgressDialog().apply {
            isCancelable = false
            setMessage("Downloading Latest Release")
        }
    }

    companion object {
        /**
         * These are extension functions, so each dialog uses this fragment's childFragmentManager
         * and hands the fragment to its listeners. The indexes 0, 1 and 2 match the listeners'
         * when branches for Retry, Exit and Login.
         */
        fun AuthFragment.showInvalidLoginDialog() =
            AlertDialog.AlertDialogBuilder(childFragmentManager).apply {
                setTitle("Invalid Login")
                setMessage("You entered incorrect login details. Please try with correct details")
                // The dialog cannot be cancelled, so the user must pick one of the three buttons
                // to leave it.
                setCancelable(false)
                setButton1("Retry",  InvalidLoginDialogListener(0, this@showInvalidLoginDialog))
                setButton2("Exit",  InvalidLoginDialogListener(1, this@showInvalidLoginDialog))
                setButton3("Login",  InvalidLoginDialogListener(2, this@showInvalidLoginDialog))
            }.show()

        fun AuthFragment.showAccountExpiredDialog() =
            AlertDialog.AlertDialogBuilder(childFragmentManager).apply {
                setTitle("Account Expired")
                setMessage("Your account is expired. Please renew your subscription or try again")
                setCancelable(false)
                setButton1("Retry",  AccountExpiredDialogListener(0, this@showAccountExpiredDialog))
                setButton2("Exit",  AccountExpiredDialogListener(1, this@showAccountExpiredDialog))
                setButton3("Login",  AccountExpiredDialogListener(2, this@showAccountExpiredDialog))
            }.show()


        fun AuthFragment.showServerErrorDialog() =
            AlertDialog.AlertDialogBuilder(childFragmentManager).apply {
                setTitle("Server Error")
                setMessage("We couldn't reach server at the moment. Please try again later")
                setCancelable(false)
                setButton1("Retry",  ServerErrorDialogListener(0, this@showServerErrorDialog))
                setButton2("Exit",  ServerErrorDialogListener(1, this@showServerErrorDialog))
                setButton3("Login",  ServerErrorDialogListener(2, this@showServerErrorDialog))
            }.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds a per-fragment subcomponent from the application graph and injects this fragment
        // before its view exists.
        BindingUtils.appComponent(this).authComponentFactory().build().injectFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAuthBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with viewLifecycleOwner, so the callback stops once the view is destroyed. A
        // null config does nothing.
        viewModel.userConfig.observe(viewLifecycleOwner, Observer<UserConfig?> { config ->
            config?.apply {
                val imageView = binding.imgLogo
                val imageLoader = Coil.loader()
                val request = LoadRequestBuilder(imageView.context, imageLoader.defaults)
                request.data(logo)
                request.target(imageView)
                imageLoader.load(request.build())
                // Authorization starts only after a non-null config arrives, and every later
                // config starts another authorize call with its own observer.
                viewModel.authorize().observe(viewLifecycleOwner, AuthStateObserver(this@AuthFragment))
            }
        })
    }

    override fun onDestroyViewHook() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
