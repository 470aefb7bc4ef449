/*
 * The View superstate is written first and the selected index after it; the private parcel
 * constructor reads them back in that same order, and CREATOR lets Android rebuild the object.
 */
package com.welbera.epg.state

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/** The guide's saved state: the selected programme. */
class SavedState : View.BaseSavedState {
    /**
     * Stays -1 until the guide stores a selection.
     */
    var selectedProgram: Int = -1

    constructor(superState: Parcelable) : super(superState)

    private constructor(parcel: Parcel) : super(parcel) {
        selectedProgram = parcel.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(selectedProgram)
    }

    companion object CREATOR : Parcelable.Creator<SavedState> {
        override fun createFromParcel(parcel: Parcel) = SavedState(parcel)

        override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
    }
}
