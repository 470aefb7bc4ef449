/*
 * Works as a no-argument supplier that builds a new ImageView on each call, center-cropped and
 * sized to fill a FrameLayout parent.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

internal class ImageViewFactory(private val context: Context) :
    Function0<ImageView> {
    override fun invoke(): ImageView = ImageView(context).also {
        // CENTER_CROP scales the image to cover the whole view and cuts off whatever overflows.
        it.scaleType = ImageView.ScaleType.CENTER_CROP
        it.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
