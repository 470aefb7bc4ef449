/*
 * Provides a search field that is typed through an on-screen keyboard. The keyboard opens when
 * focus enters the view and closes on Enter, on Back, or when focus leaves. Keyboard presses go to
 * SearchKeyHandler, which rewrites the text through applyQuery, and applyQuery notifies the query
 * listener unless a restore is running. The window-wide focus listener is registered only while
 * the view is attached. Saved state holds only the query text, and child state saving is blocked,
 * so this view alone controls what comes back.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util.layoutInflator
import app.ui.binding.SearchViewBinding

class SearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    internal val binding =
        SearchViewBinding.inflate(layoutInflator, this, true)
    private var textListener: ((String) -> Unit)? = null
    /**
     * Set to false only while a saved query is restored, so restoring does not fire the query
     * listener.
     */
    private var notifyEnabled = true
    private var focusListener: ((Boolean) -> Unit)? = null
    private val globalFocusListener = SearchFocusListener(this)

    /**
     * Read from the text field on each access, so it always matches the text on screen.
     */
    internal val query: String
        get() = binding.txtSearch.text.toString()

    init {
        // Lets the view hold focus in both key and touch modes.
        isFocusable = true
        isFocusableInTouchMode = true
        // Wires the keyboard's key codes into SearchKeyHandler, which edits the text through this
        // view.
        binding.keyboard.onKeyPressed = SearchKeyHandler(this)
    }

    // The window's focus changes are heard only while this view is in it.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalFocusChangeListener(globalFocusListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalFocusChangeListener(globalFocusListener)
        super.onDetachedFromWindow()
    }

    /**
     * Hides the keyboard and moves focus to the next focusable view above this one in the parent,
     * if any, then reports loss of focus to the listener.
     */
    internal fun hideKeyboard() {
        binding.keyboardLayout.visibility = View.GONE
        (parent as? ViewGroup)?.focusSearch(this, FOCUS_UP)?.requestFocus()
        focusListener?.invoke(false)
    }

    internal fun applyQuery(query: String) {
        binding.txtSearch.setText(query)
        if (notifyEnabled) {
            textListener?.invoke(query)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Back is always consumed here: it closes the keyboard and never passes on to the parent.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SearchSavedState(super.onSaveInstanceState()).apply {
            query = binding.txtSearch.text.toString()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // If the state is of any other type, the parent is restored with null and the query is set
        // to an empty string.
        super.onRestoreInstanceState((state as? SearchSavedState)?.superState)
        notifyEnabled = false
        applyQuery(((state as? SearchSavedState?))?.query ?: "")
        notifyEnabled = true
        requestLayout()
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        // Freezing only this view keeps the text field and keyboard from saving their own state.
        // The query travels in SearchSavedState instead.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        dispatchThawSelfOnly(container)
    }

    fun setOnQueryChanged(listener: ((String) -> Unit)?) {
        this.textListener = listener
    }

    fun setOnFocusChanged(listener: ((Boolean) -> Unit)?) {
        this.focusListener = listener
    }

    fun getFocusListener(): ((Boolean) -> Unit)? {
        return focusListener
    }

    /**
     * Carries the parent's state plus the query text. The write order in writeToParcel must match
     * the read order in the Parcel constructor.
     */
    private class SearchSavedState : BaseSavedState {
        var query: String? = null

        constructor(superState: Parcelable?) : super(superState)

        private constructor(parcel: Parcel) : super(parcel) {
            query = parcel.readString()
        }

        override fun writeToParcel(out: Parcel?, flags: Int) {
            super.writeToParcel(out, flags)
            out?.writeString(query)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<SearchSavedState> {
                override fun createFromParcel(parcel: Parcel) = SearchSavedState(parcel)

                override fun newArray(size: Int): Array<SearchSavedState?> =
                    arrayOfNulls(size)
            }
        }
    }
}
