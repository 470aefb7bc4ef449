package androidx.leanback.widget

import android.content.Context
import android.util.AttributeSet

/**
 * A horizontal leanback row. Leanback 1.0.0, the only version served, names it HorizontalGridView.
 */
class HorizontalRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalGridView(context, attrs, defStyle)
