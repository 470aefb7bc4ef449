/*
 * Builds an on-screen keyboard from KeyboardLayoutBinding and sends clicks on its 47 key views,
 * key01 through key47, to one shared listener. That listener is a KeyPressHandler created with
 * this view. Callers get the results by setting onKeyPressed. Apart from the binding, that
 * callback and the listener, the view holds no state, and it does no key handling of its own.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.util.layoutInflator
import app.ui.binding.KeyboardLayoutBinding

class KeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated attached to this frame, so the key views become its children.
     */
    private val binding = KeyboardLayoutBinding.inflate(layoutInflator, this, true)

    /**
     * Receives the clicked key's key code (KeyPressHandler maps the view to it). While this is
     * null, clicks are ignored.
     */
    var onKeyPressed: ((Int) -> Unit)? = null

    /**
     * One listener serves every key: the special keys are told apart by id, the others by their
     * text.
     */
    private val clickListener: (View) -> Unit = KeyPressHandler(this)

    /**
     * Each key view gets the same listener instance. A key added to the layout needs its own line
     * here, or its clicks reach nothing.
     */
    init {
        binding.key01.setOnClickListener(clickListener)
        binding.key02.setOnClickListener(clickListener)
        binding.key03.setOnClickListener(clickListener)
        binding.key04.setOnClickListener(clickListener)
        binding.key05.setOnClickListener(clickListener)
        binding.key06.setOnClickListener(clickListener)
        binding.key07.setOnClickListener(clickListener)
        binding.key08.setOnClickListener(clickListener)
        binding.key09.setOnClickListener(clickListener)
        binding.key10.setOnClickListener(clickListener)
        binding.key11.setOnClickListener(clickListener)
        binding.key12.setOnClickListener(clickListener)
        binding.key13.setOnClickListener(clickListener)
        binding.key14.setOnClickListener(clickListener)
        binding.key15.setOnClickListener(clickListener)
        binding.key16.setOnClickListener(clickListener)
        binding.key17.setOnClickListener(clickListener)
        binding.key18.setOnClickListener(clickListener)
        binding.key19.setOnClickListener(clickListener)
        binding.key20.setOnClickListener(clickListener)
        binding.key21.setOnClickListener(clickListener)
        binding.key22.setOnClickListener(clickListener)
        binding.key23.setOnClickListener(clickListener)
        binding.key24.setOnClickListener(clickListener)
        binding.key25.setOnClickListener(clickListener)
        binding.key26.setOnClickListener(clickListener)
        binding.key27.setOnClickListener(clickListener)
        binding.key28.setOnClickListener(clickListener)
        binding.key29.setOnClickListener(clickListener)
        binding.key30.setOnClickListener(clickListener)
        binding.key31.setOnClickListener(clickListener)
        binding.key32.setOnClickListener(clickListener)
        binding.key33.setOnClickListener(clickListener)
        binding.key34.setOnClickListener(clickListener)
        binding.key35.setOnClickListener(clickListener)
        binding.key36.setOnClickListener(clickListener)
        binding.key37.setOnClickListener(clickListener)
        binding.key38.setOnClickListener(clickListener)
        binding.key39.setOnClickListener(clickListener)
        binding.key40.setOnClickListener(clickListener)
        binding.key41.setOnClickListener(clickListener)
        binding.key42.setOnClickListener(clickListener)
        binding.key43.setOnClickListener(clickListener)
        binding.key44.setOnClickListener(clickListener)
        binding.key45.setOnClickListener(clickListener)
        binding.key46.setOnClickListener(clickListener)
        binding.key47.setOnClickListener(clickListener)
    }
}
