/*
 * Shows an optional intro video at launch and then moves to the auth screen. The view model
 * supplies the user config as LiveData. When a config arrives without an intro video, the user
 * goes straight to auth. Otherwise the video streams through the injected caching proxy, and auth
 * follows when the video ends or fails.
 */
package com.welbera.androidiptv.splash

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.util.appComponent
import app.ui.binding.FragmentSplashBinding
import com.danikula.videocache.HttpProxyCacheServer
import com.welbera.androidiptv.base.BaseFragment
import com.welbera.dataprovider.models.UserConfig
import com.ptvonline.qd.R
import javax.inject.Inject

class SplashFragment : BaseFragment() {

    private val viewModel: SplashViewModel by viewModels { factory }

    @Inject
    lateinit var server: HttpProxyCacheServer

    lateinit var binding: FragmentSplashBinding

    /**
     * Null emissions are ignored, so the screen waits until a config is available.
     */
    private val configObserver = Observer<UserConfig> {
        if (it == null) return@Observer
        it.run {
            if (introVideo == null) {
                navigateToAuth()
            } else {
                val url = server.getProxyUrl(introVideo)
                binding.videoView.run {
                    setVideoPath(url)
                    start()
                    setOnCompletionListener {
                        navigateToAuth()
                    }
                    // Returning true marks the error as handled, which stops the video view from
                    // also calling the completion listener and navigating a second time.
                    setOnErrorListener { _, _, _ ->
                        navigateToAuth()
                        return@setOnErrorListener true
                    }
                }
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.splashComponentFactory()
            .create()
            .inject(this)
    }

    override fun onDestroyViewHook() {
    }

    private fun navigateToAuth() {
        findNavController().navigate(R.id.action_splashFragment_to_authFragment, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is set here, before onViewCreated registers the observer that reads it.
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.userConfig.observe(viewLifecycleOwner, configObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Static wrapper around the private navigateToAuth.
     */
    companion object {
        /** For the Java listeners. */
        @JvmStatic
        fun navigateToAuth(fragment: SplashFragment) = fragment.navigateToAuth()
    }
}
