/*
 * Builds the login screen: it shows a logo, a QR code made from the registration URL and a welcome
 * text from the view model's config, and checks the two input fields before asking the view model
 * to log in. Each login attempt returns its own LiveData, which LoginObserver watches for the
 * view's lifetime to navigate or show a toast. The dependencies are injected in onAttach, which
 * must run before viewModel is first read.
 */
package com.welbera.androidiptv.login

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.util.appComponent
import app.ui.binding.FragmentLoginBinding
import coil.api.load
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.welbera.androidiptv.base.BaseFragment
import com.welbera.dataprovider.models.UserConfig

class LoginFragment : BaseFragment() {

    lateinit var binding: FragmentLoginBinding

    /**
     * The view model is created lazily on first access, using the injected factory.
     */
    private val viewModel: LoginViewModel by viewModels { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before onViewCreated first reads viewModel, so factory is set
        // when the lazy delegate resolves.
        appComponent.loginComponentFactory().create().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A null config clears everything: the logo and QR loads get null and the text becomes
        // empty.
        viewModel.config.observe(viewLifecycleOwner) { config: UserConfig? ->
            binding.imgLogo.load(config?.logo)
            // Render the registration URL as a QR code bitmap
            binding.imgQRCode.load(
                config?.registerUrl?.let { url ->
                    try {
                        // The requested size of the QR code in pixels; the returned matrix's own
                        // width and height are what size the bitmap.
                        val width = 512
                        val height = 512
                        val writer = MultiFormatWriter()
                        // Null hints means the writer's default encoding options are used.
                        val result = writer.encode(
                            url,
                            BarcodeFormat.QR_CODE,
                            width,
                            height,
                            null
                        )
                        val w = result.width
                        val h = result.height
                        // One ARGB colour per matrix cell, stored row by row; for example, in a
                        // 512-wide matrix cell (3, 2) goes to index 2*512+3 = 1027.
                        val pixels = IntArray(w * h)
                        for (y in 0 until h) {
                            val offset = y * w
                            for (x in 0 until w) {
                                pixels[offset + x] =
                                    if (result[x, y]) Color.BLACK else Color.WHITE
                            }
                        }
                        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                        bitmap.setPixels(pixels, 0, width, 0, 0, w, h)
                        bitmap
                    } catch (e: IllegalArgumentException) {
                        // An IllegalArgumentException from encoding leaves the QR image empty, not
                        // crashing the screen.
                        null
                    }
                }
            )
            binding.txtInformation.text = config?.welcomeMessage ?: ""
        }
        binding.button.setOnClickListener {

            val username = binding.etUsername.text.toString()
            val password = binding.etPassword.text.toString()

            // Whitespace-only input counts as blank, and the username is checked first, so at most
            // one field error is set per click. Login runs only when both fields are filled.
            if (username.isBlank())
                binding.etUsername.error = "Enter username"
            else if(password.isBlank())
                binding.etPassword.error = "Enter Password"
            else
                login(username, password)
        }
    }

    /**
     * Each call makes a new LiveData and a new observer, so repeated clicks start separate login
     * attempts that are each observed.
     */
    private fun login(username: String, password: String) =
        viewModel.login(username, password)
            .observe(viewLifecycleOwner, LoginObserver(this))
}
