package app.media.api

import android.view.Surface
import android.view.SurfaceHolder

/**
 * A view with a surface the player draws on; it reports the surface through its callback.
 */
interface SurfaceProvider {
    interface SurfaceCallback {
        fun onSurfaceCreated(surface: Surface?, holder: SurfaceHolder?)
        fun onSurfaceChanged(surface: Surface?, holder: SurfaceHolder?)
    }

    fun start()
    fun setListener(l: SurfaceCallback?)
}
