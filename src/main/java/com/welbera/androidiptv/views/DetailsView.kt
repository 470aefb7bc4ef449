/*
 * Shows up to three text lines and a logo for an item, using a layout inflated into this frame.
 * Each setter shows its view for a non-null value and makes it INVISIBLE for null, so the view
 * keeps its space. clear() empties the text and hides the logo with GONE, so it collapses instead.
 * setLine2 also parses its text as HTML and draws the first "/r/<rating>/" marker as a rating-bar
 * drawable whose level follows the rating.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.util.bindText
import app.ui.binding.ItemDetailsBinding
import coil.api.load
import com.ptvonline.qd.R
import java.math.BigDecimal

class DetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the item layout becomes this frame's child.
     */
    private var binding = ItemDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    fun clear() {
        binding.imgItemLogo.visibility = GONE
        binding.txtLine1.text = ""
        binding.txtLine2.text = ""
        binding.txtLine3.text = ""
    }

    fun setLine1(text: String?) {
        text?.apply {
            binding.txtLine1.bindText(this)
            binding.txtLine1.visibility = VISIBLE
        } ?: run {
            binding.txtLine1.visibility = INVISIBLE
        }
    }

    fun setLine2(text: String?) {
        text?.apply {
            binding.txtLine2.bindText(this)


            val textView = binding.txtLine2
            textView.transformationMethod = null
            // The text is read back after bindText, so whatever bindText stored is what gets
            // parsed as HTML.
            val html = textView.text.toString()

            // On API 24 and up, FROM_HTML_MODE_LEGACY gives the same parsing as the older
            // one-argument call.
            @Suppress("DEPRECATION") val fromHtml =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    html, Html.FROM_HTML_MODE_LEGACY
                )
                else Html.fromHtml(html)

            // The parsed text is copied into a SpannableString so that an ImageSpan can be set on
            // it.
            val ss = SpannableString(fromHtml)
            val layers: LayerDrawable =
                ContextCompat.getDrawable(textView.context, R.drawable.rating) as LayerDrawable
            val ratingDrawable: Drawable = DrawableCompat.wrap(layers)
            // The bar is drawn 40sdp wide and 8sdp tall, whatever the drawable's own size is.
            ratingDrawable.setBounds(
                0,
                0,
                textView.resources.getDimensionPixelOffset(R.dimen._40sdp),
                textView.resources.getDimensionPixelOffset(R.dimen._8sdp)
            )


            // Replace a "/r/<rating>/" marker with a rating bar drawable
            val marker = "/r/"
            // Only the first marker is replaced. Without a closing "/" the text is left unchanged.
            // The marker is looked for in the parsed text, which the span is set on.
            val markerStart = ss.indexOf(marker)
            if (markerStart != -1) {
                // The search starts after "/r/", so the marker's own slashes are not taken as the
                // closing one.
                val markerEnd = ss.indexOf("/", markerStart + marker.length)
                if (markerEnd != -1) {
                    val starStr = ss.subSequence(markerStart + marker.length, markerEnd).toString()


                    // A blank or non-numeric rating, as in "/r//" or "/r/abc/", still gets the
                    // bar, but at level 0.
                    val rating = if (starStr.isNotBlank()) starStr.toFloatOrNull() else null
                    val starCountLevel = if (rating != null) {
                        // Going through the float's shortest decimal string keeps the product
                        // exact, for example 4.5 becomes 4500 and 3.7 becomes 3700.
                        BigDecimal(rating.toString()).multiply(BigDecimal(1000)).toInt()
                    } else 0
                    val span = ImageSpan(ratingDrawable)
                    // The span runs from the first "/" through the closing "/" (end exclusive at
                    // markerEnd + 1), so all of "/r/4.5/" is drawn as the bar.
                    ss.setSpan(span, markerStart, markerEnd + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    // The span holds this same drawable, so setting its level after the span is
                    // attached still changes what is drawn.
                    ratingDrawable.setLevel(starCountLevel)
                    ratingDrawable.invalidateSelf()
                }
            }

            // The spanned text replaces what bindText set.
            textView.text = ss



            binding.txtLine2.visibility = VISIBLE
        } ?: run {
            binding.txtLine2.visibility = INVISIBLE
        }
    }

    fun setLine3(text: String?) {
        text?.apply {
            binding.txtLine3.bindText(this)
            binding.txtLine3.visibility = VISIBLE
        } ?: run {
            binding.txtLine3.visibility = INVISIBLE
        }
    }

    fun setLogo(url: String?) {
        url?.apply {
            binding.imgItemLogo.visibility = VISIBLE
            binding.imgItemLogo.load(this)
        } ?: run {
            binding.imgItemLogo.visibility = INVISIBLE
        }
    }
}
