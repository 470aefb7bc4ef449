/*
 * Draws an electronic programme guide as one custom view: channels are rows down the left, their
 * programs are blocks along a horizontal time axis, and a time bar with a date cell stays pinned
 * across the top. Paged channel data enters through setChannelData into an AsyncPagedListDiffer.
 * refreshTimeline, run on size changes and by setSelectedPosition, derives the
 * millisecond-per-pixel scale, the timeline origin and the scroll limits that every time-to-pixel
 * conversion depends on. Touch gestures and D-pad keys both change the shared selectedChannel and
 * selectedProgram, start Scroller moves and report through EpgClickListener and the
 * onProgramSelected callback. onDraw reads that same selection and scroll state to paint each
 * frame and applies any pending scroll.
 */
package com.welbera.epg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Scroller
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.paging.AsyncPagedListDiffer
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.paging.PagedList
import app.ui.diff.ItemDiffCallback
import app.util.BindingUtils
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelWithPrograms
import com.welbera.dataprovider.models.Program
import com.welbera.epg.state.SavedState
import com.welbera.epg.time.TimeFormats
import com.ptvonline.qd.R
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.roundToInt

class EPGViewer : ViewGroup {

    /**
     * Built on first use of channelDataSource, which is itself lazy, so the ItemDiffCallback-based
     * diff config is only created once rows or counts are first requested.
     */
    private val differConfig by lazy { createDifferConfig() }
    /**
     * Handed to the differ as its list update callback, with this view passed in; the differ
     * reports list changes through it.
     */
    private val viewerCallback = ViewerCallback(this)
    /**
     * Single source of channel rows for layout, hit testing and drawing. itemCount may include
     * positions whose data is not loaded yet, and getItem then returns null while asking the paged
     * list to load around that position, which is why every read below handles a null
     * ChannelWithPrograms.
     */
    private val channelDataSource by lazy { AsyncPagedListDiffer<ChannelWithPrograms>(viewerCallback, differConfig) }

    /**
     * Largest horizontal scroll offset, set by refreshTimeline from the timeline span; the
     * gesture, key and centering paths clamp scrollX into 0..maxScrollX, and it stays 0 until the
     * first refresh with data.
     */
    private var maxScrollX: Int = 0
    /**
     * Largest vertical scroll offset: the bottom of the last row minus the view height, or 0 when
     * all rows fit; onScrollChanged also measures its page-loading threshold from it.
     */
    private var maxScrollY: Int = 0

    // Time in millis per pixel
    private var millisPerPixel: Long = 0
    /**
     * Epoch time at content x 0, before the channel column offset that getTimeX adds.
     * refreshTimeline re-anchors it to now minus timelineBackMillis on each call, so an unchanged
     * scrollX then shows a later time.
     */
    private var startTimeMillis: Long = 0
    /**
     * Time at the left edge of the visible area. It is recomputed from scrollX in onDraw,
     * dispatchKeyEvent, centerOnNow and refreshTimeline, and the channel moves read it to find the
     * overlap between the selected program and the screen.
     */
    private var visibleStartMillis: Long = 0
    /**
     * Time at the right edge. onDraw and refreshTimeline measure it across the full view width,
     * while dispatchKeyEvent and centerOnNow use only viewportWidth, so its value depends on which
     * of them ran last.
     */
    private var visibleEndMillis: Long = 0

    /**
     * Row index of the selected channel. setSelectedPosition and taps assign it without range
     * checks, so readers go through selectedChannelWithPrograms, which yields null when it lies
     * outside 0 until itemCount.
     */
    private var selectedChannel: Int = 0
    /**
     * Index into the selected row's program list, with -1 for no selection; currentProgram turns
     * -1 or any out-of-range index into null.
     */
    private var selectedProgram: Int = -1
    /**
     * Called by notifyProgramChanged with the selected ChannelWithPrograms, which is a Channel,
     * and the current program; either argument may be null.
     */
    private var onProgramSelected: ((Channel?, Program?) -> Unit)? = null
    /**
     * Pattern handed to BindingUtils.formatTime for the time bar labels.
     */
    private var timeFormat = "HH:mm"
    /**
     * Drawable resource that is cropped into the column, highlight and time bar backgrounds; it is
     * -1 until setBackgroundResId is called.
     */
    private var backgroundResId: Int = -1

    // Used to Draw
    private val drawRect = Rect()
    /**
     * Clip for one row's program strip while program blocks are drawn, then reused as the clip for
     * the time bar labels.
     */
    private val programClipRect = Rect()
    /**
     * Shared scratch rectangle. getChannelColumnRect and getProgramAreaRect both overwrite and
     * return it, onDraw positions the column background with it, and getTextBounds writes text
     * sizes into it. A returned rect must therefore be used before the next of these calls.
     */
    private val channelColumnRect = Rect()
    /**
     * One paint serves every drawing step, so each step sets its own color, style and text size.
     * Steps that change the transfer mode, color filter or text alignment reset them afterwards.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Receives every touch event from onTouchEvent and calls back into GestureHandler.
     */
    private val gestureDetector = GestureDetector(context, GestureHandler())
    /**
     * Computes scroll offsets for flings and programmatic moves; its position reaches the view
     * only when onDraw calls computeScrollOffset.
     */
    private val scroller = Scroller(context)

    // Styled Values
    private var primaryColor = 0
    private var channelMargin = 0
    private var channelPadding = 0
    private var rowHeight = 0
    private var channelWidth = 0
    private var primaryDarkColor = 0
    private var extraColor = 0
    private var secondaryDarkColor = 0
    private var selectedProgramColor = 0
    private var textColor = 0
    private var eventTextSize = 0
    private var timeBarHeight = 0
    private var timeBarTextSize = 0
    private var timeLineWidth = 0
    private var nowLineColor = 0
    private var backgroundColor = 0
    private val resetButtonSize: Int
    /**
     * Spacing between time bar labels.
     */
    private var timeSlotMillis: Long = 0
    /**
     * Time span that one width of the program area represents; refreshTimeline divides it by that
     * width to get millisPerPixel.
     */
    private var visibleDuration: Long = 0
    /**
     * How far before now the timeline starts.
     */
    private var timelineBackMillis: Long = 0
    /**
     * How far after now the timeline reaches; together with timelineBackMillis it sets the
     * horizontal scroll range.
     */
    private var timelineForwardMillis: Long = 0

    /**
     * Background crops are built on first use by their getters and reused for every later frame.
     * Nothing here clears them, so they keep the background and on-screen position from the moment
     * they were built.
     */
    private var leftColumnBitmap: Bitmap? = null
    private var timeBarBitmap: Bitmap? = null

    private var highlightBitmap: Bitmap? = null

    /**
     * Taps and long presses leave the selection alone while this is null, because both handlers
     * check it first.
     */
    private var epgClickListener: EpgClickListener? = null

    /**
     * Runs before any constructor body, so these theme and resource values are what initAttributes
     * falls back to, and what survives if it fails partway.
     */
    init {

        with(paint) {
            strokeWidth = 0.5f
        }

        // ViewGroup skips onDraw by default; this view paints everything itself, so drawing must
        // be enabled.
        setWillNotDraw(false)

        // A higher friction makes flings slow down and stop sooner.
        scroller.setFriction(0.2f)

        // Colors are resolved from the context theme through BindingUtils.getThemeColor;
        // dimensions come from resources. Styled attributes can override both later.
        primaryColor = BindingUtils.getThemeColor(context, R.attr.colorPrimary)
        channelMargin = resources.getDimensionPixelSize(R.dimen.epg_channel_layout_margin)
        channelPadding = resources.getDimensionPixelSize(R.dimen.epg_channel_layout_padding)
        rowHeight = resources.getDimensionPixelSize(R.dimen.epg_channel_layout_height)
        channelWidth = resources.getDimensionPixelSize(R.dimen.epg_channel_layout_width)
        primaryDarkColor = BindingUtils.getThemeColor(context, R.attr.colorPrimaryDark)
        extraColor = Color.TRANSPARENT
        secondaryDarkColor = BindingUtils.getThemeColor(context, R.attr.colorPrimaryDark)
        selectedProgramColor = BindingUtils.getThemeColor(context, R.attr.colorPrimaryDark)
        textColor = Color.parseColor("#ffd6d6d6")
        eventTextSize = resources.getDimensionPixelSize(R.dimen.epg_event_layout_text)
        timeBarHeight = resources.getDimensionPixelSize(R.dimen.epg_time_bar_height)
        timeBarTextSize = resources.getDimensionPixelSize(R.dimen.epg_time_bar_text)
        timeLineWidth = resources.getDimensionPixelSize(R.dimen.epg_time_bar_line_width)
        nowLineColor = BindingUtils.getThemeColor(context, R.attr.colorAccent)
        backgroundColor = Color.BLUE
        resetButtonSize = resources.getDimensionPixelSize(R.dimen.epg_reset_button_size)
        resources.getDimensionPixelSize(R.dimen.epg_reset_button_margin)

        backgroundColor = Color.TRANSPARENT

        // Default of one and a half hours; initAttributes replaces it with a whole number of
        // hours, 2 when the attribute is absent.
        visibleDuration = TimeUnit.HOURS.toMillis(1) + TimeUnit.MINUTES.toMillis(30)
        timelineBackMillis = TimeUnit.MINUTES.toMillis(30)
        // With the 30-minute back span, the timeline covers from half an hour before the last
        // refresh to a day after it.
        timelineForwardMillis = TimeUnit.DAYS.toMillis(1)
        val boundsOptions = BitmapFactory.Options()
        // initAttributes replaces this with a styled minute count, 30 by default.
        timeSlotMillis = TimeUnit.MINUTES.toMillis(30)
        with(boundsOptions) {
            outHeight = resetButtonSize
            outWidth = resetButtonSize
        }
    }

    /**
     * Each constructor passes its style arguments to initAttributes, whose own defaults of 0 apply
     * when none are given.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
    ) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs, defStyleAttr)
    }

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1,
        defStyleRes: Int = -1
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initAttributes(attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Maps touch gestures to scrolling and selection. Event coordinates are relative to the view,
     * so the handlers add scrollX and scrollY to reach content positions.
     */
    private inner class GestureHandler : GestureDetector.SimpleOnGestureListener() {

        /**
         * Stops any running fling so a new touch freezes the grid. Returning true makes
         * onTouchEvent consume the down event, so the rest of the gesture keeps reaching this
         * view.
         */
        override fun onDown(e: MotionEvent): Boolean {
            with(scroller) {
                if (!isFinished) {
                    forceFinished(true)
                }
            }
            return true
        }

        /**
         * Velocities are negated because content scrolls opposite to the finger. The scroller only
         * computes the target here; the invalidate makes onDraw apply its final position.
         */
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            with(scroller) {
                fling(
                    scrollX,
                    scrollY,
                    -velocityX.toInt(),
                    -velocityY.toInt(),
                    0,
                    maxScrollX,
                    0,
                    maxScrollY
                )
            }
            invalidate()
            requestLayout()
            return true
        }

        /**
         * Uses the same selection logic as onSingleTapUp, but a program hit reports
         * onProgramLongClick with the selected row. Rect checks use raw view coordinates, while
         * the row lookup uses content coordinates.
         */
        override fun onLongPress(e: MotionEvent) {
            val x = e.x.toInt()
            val y = e.y.toInt()
            val scrollX = scrollX
            val scrollY = scrollY
            val xWithScroll = x + scrollX
            val yWithScroll = y + scrollY
            // Content row under the touch; getRowIndexAt returns -1 only for an empty data source
            // and does not clamp to itemCount.
            val row = getRowIndexAt(yWithScroll)
            if (row != -1 && epgClickListener != null) {
                selectedChannel = row
                // The column rect is in view coordinates, from 0 to channelWidth and below the
                // time bar, so horizontal scrolling does not move the hit area.
                if (getChannelColumnRect().contains(x, y)) {
                    epgClickListener!!.onChannelClick(row, channelDataSource.getItem(row))
                    // currentProgram now reads the tapped row with the previously selected program
                    // index. With no current program, both bounds fall back to now.
                    val startTime = max(visibleStartMillis, currentProgram?.startTime ?: System.currentTimeMillis())
                    // The program picked in the tapped row is the one at the middle of the
                    // on-screen part of the previous selection. With a visible window of 10:00 to
                    // 12:00 and a program from 9:30 to 10:30, the bounds become 10:00 and 10:30
                    // and the lookup time is 10:15.
                    val endTime = min(visibleEndMillis, currentProgram?.endTime ?: System.currentTimeMillis())
                    selectedProgram = findProgramIndex(selectedChannel, (endTime + startTime) / 2)
                    // With no program at that time, the view scrolls so that now is centered
                    // instead.
                    if (selectedProgram == -1) {
                        centerOnNow()
                    } else {
                        scrollToProgram(currentProgram, true)
                    }
                    notifyProgramChanged()
                } else if (getProgramAreaRect().contains(x, y)) {
                    // Converts the content x, less the channel column width, back to a time in the
                    // pressed row.
                    val time = getTimeAtX(xWithScroll - getProgramAreaRect().left)
                    val index = findProgramIndex(row, time)
                    if (index != -1) {
                        selectedProgram = index
                        if (selectedProgram != -1) {
                            scrollToProgram(currentProgram, true)
                            // The long click reports the whole selected row and the program at the
                            // new index.
                            epgClickListener?.onProgramLongClick(selectedChannel, index, selectedChannelWithPrograms, currentProgram)
                        }
                        notifyProgramChanged()
                    }
                }
                // Taps change the selection and may start a scroll, so the grid is redrawn, which
                // also applies the scroll.
                invalidate()
                requestLayout()
            }
        }

        /**
         * distanceX and distanceY are positive when the finger moves left or up, which scrolls the
         * content right or down. Both offsets are clamped into 0..max: at scrollX 990 with
         * maxScrollX 1000, a distance of 30 scrolls only 10, and at scrollX 10 a distance of -25
         * scrolls -10.
         */
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            var dx = distanceX.toInt()
            var dy = distanceY.toInt()
            val px = scrollX
            val py = scrollY
            if (px + dx < 0) {
                dx = -px
            }
            if (py + dy < 0) {
                dy = -py
            }
            val sdx = if (px + dx > maxScrollX) maxScrollX - px else dx
            val sdy = if (py + dy > maxScrollY) maxScrollY - py else dy
            scrollBy(sdx, sdy)
            return true
        }

        /**
         * A tap on the channel column selects that row and the program under the previous
         * selection's midpoint. A tap on a program selects it and reports onProgramClick. It
         * returns true even when the tap hits nothing.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val x = e.x.toInt()
            val y = e.y.toInt()
            val scrollX = scrollX
            val scrollY = scrollY
            val xWithScroll = x + scrollX
            val yWithScroll = y + scrollY
            val row = getRowIndexAt(yWithScroll)
            if (row != -1 && epgClickListener != null) {
                selectedChannel = row
                if (getChannelColumnRect().contains(x, y)) {
                    epgClickListener!!.onChannelClick(row, channelDataSource.getItem(row))
                    val startTime = max(visibleStartMillis, currentProgram?.startTime ?: System.currentTimeMillis())
                    val endTime = min(visibleEndMillis, currentProgram?.endTime ?: System.currentTimeMillis())
                    selectedProgram = findProgramIndex(selectedChannel, (endTime + startTime) / 2)
                    if (selectedProgram == -1) {
                        centerOnNow()
                    } else {
                        scrollToProgram(currentProgram, true)
                    }
                    notifyProgramChanged()
                } else if (getProgramAreaRect().contains(x, y)) {
                    val time = getTimeAtX(xWithScroll - getProgramAreaRect().left)
                    val index = findProgramIndex(row, time)
                    if (index != -1) {
                        selectedProgram = index
                        if (selectedProgram == -1) {
                            centerOnNow()
                        } else {
                            scrollToProgram(currentProgram, true)
                        }
                        notifyProgramChanged()
                        // The listener gets the tapped row's item straight from the data source,
                        // along with the newly selected program.
                        epgClickListener?.onProgramClick(selectedChannel, index, channelDataSource.getItem(row), currentProgram)
                    }
                }
                invalidate()
                requestLayout()
            }
            return true
        }
    }

    /**
     * Brings the selected row into view vertically and places the current time at the middle of
     * the program area, clamped to the scroll range. The move is a zero-length scroller animation,
     * so it takes effect on the next onDraw; callers that need it shown invalidate afterwards.
     */
    fun centerOnNow() {
        val scrollX = scrollX
        val scrollY = scrollY
        val bottomEdge = scrollY + height
        // Content y of the selected row's top, including the time bar but without the extra
        // leading margin that getRowTop adds.
        val topEdge = rowHeight * selectedChannel + channelMargin * selectedChannel + timeBarHeight
        val bottomEdge2 = topEdge + rowHeight
        var dy = 0
        var dx = 0
        // A row above the viewport lands just under the time bar; a row below it is brought up
        // until its bottom meets the view's bottom.
        if (topEdge < scrollY) dy = topEdge - scrollY - timeBarHeight
        else if (bottomEdge2 > bottomEdge) dy = bottomEdge2 - bottomEdge
        run {
            visibleStartMillis = getTimeAtX(scrollX)
            visibleEndMillis = getTimeAtX(scrollX + viewportWidth)
            // visibleCenterTime holds the visible span; half of it past the start gives the
            // middle.
            val visibleCenterTime = visibleEndMillis - visibleStartMillis
            val visibleMiddle = visibleStartMillis + (visibleCenterTime / 2)
            // Both branches give dx = (now - middle) / millisPerPixel. With the middle at 10:00,
            // now at 10:30 and 60000 ms per pixel, dx is 30 pixels to the right; with now at 9:30
            // it is -30.
            if (System.currentTimeMillis() > visibleMiddle) {
                val diff = visibleMiddle - System.currentTimeMillis()
                dx = (diff * -1 / millisPerPixel).toFloat().roundToInt()
            }
            if (System.currentTimeMillis() < visibleMiddle) {
                val diff = System.currentTimeMillis() - visibleMiddle
                dx = (diff / millisPerPixel).toFloat().roundToInt()
            }
            // Clamp so the target stays within 0..max on both axes.
            if (scrollX + dx < 0) {
                dx = 0 - scrollX
            }
            if (scrollY + dy < 0) {
                dy = 0 - scrollY
            }
            val sdx: Int = if ((scrollX + dx) > maxScrollX) {
                maxScrollX - scrollX
            } else {
                dx
            }
            val sdy = if ((scrollY + dy) > maxScrollY) {
                maxScrollY - scrollY
            } else {
                dy
            }
            if (sdx != 0 || sdy != 0) {
                // A zero-duration scroll; onDraw reads computeScrollOffset and jumps to the final
                // position.
                scroller.startScroll(scrollX, scrollY, sdx, sdy, 0)
            }
        }
    }

    /**
     * Moves the selection down one row, choosing there the program that airs at the middle of the
     * on-screen part of the current program, then scrolls that row to the top. It neither notifies
     * onProgramSelected nor redraws; dispatchKeyEvent does both after calling it.
     */
    fun moveToNextChannel(
        isClicked: Boolean
    ) {
        val row = selectedChannel + 1

        fun findChannel(): Pair<Int, Int> {
            val next: Pair<Int, Int>
            // On the last row the selection stays unchanged.
            if (row >= channelDataSource.itemCount) {
                next = Pair(selectedChannel, selectedProgram)
            } else {
                val program = currentProgram
                if (program != null) {
                    val startTime = max(visibleStartMillis, program.startTime)
                    val endTime = min(visibleEndMillis, program.endTime)
                    val time = endTime + startTime
                    val midTime = time / 2
                    val index = findProgramIndex(row, midTime)
                    // A row with no program at that time is still selected, with no program.
                    next = if (index != -1) {
                        Pair(row, index)
                    } else {
                        Pair(row, -1)
                    }
                } else {
                    next = Pair(selectedChannel, selectedProgram)
                }
            }
            return next
        }
        val (first, second) = findChannel()
        selectedChannel = first
        selectedProgram = second
        // Scrolls vertically so the selected row sits at the top, capped at maxScrollY.
        scrollToProgram(currentProgram, true)
        // When isClicked is true, the new row is reported as a channel click.
        if (isClicked) {
            epgClickListener?.onChannelClick(selectedChannel, selectedChannelWithPrograms)
        }
    }

    /**
     * Pushes the current row and program to onProgramSelected; either may be null.
     */
    fun notifyProgramChanged() {
        onProgramSelected?.invoke(selectedChannelWithPrograms, currentProgram)
    }

    /**
     * Upward mirror of moveToNextChannel: row 0 keeps the selection, and so does a missing current
     * program.
     */
    fun moveToPreviousChannel(
        isClicked: Boolean
    ) {
        val row = selectedChannel - 1

        fun findChannel(): Pair<Int, Int> {
            val next: Pair<Int, Int>
            if (row < 0) {
                next = Pair(selectedChannel, selectedProgram)
            } else {
                val program = currentProgram
                if (program != null) {
                    val startTime = max(visibleStartMillis, program.startTime)
                    val endTime = min(visibleEndMillis, program.endTime)
                    val time = endTime + startTime
                    val midTime = time / 2
                    val index = findProgramIndex(row, midTime)
                    next = if (index != -1) {
                        Pair(row, index)
                    } else {
                        Pair(row, -1)
                    }
                } else {
                    next = Pair(selectedChannel, selectedProgram)
                }
            }

            return next
        }
        val (first, second) = findChannel()
        selectedChannel = first
        selectedProgram = second
        scrollToProgram(currentProgram, true)
        if (isClicked) {
            epgClickListener?.onChannelClick(selectedChannel, selectedChannelWithPrograms)
        }
    }

    /**
     * Recomputes the time scale, origin and scroll limits from the current size and data, then
     * reapplies a selection. With no channels it only redraws and leaves millisPerPixel and the
     * limits as they were; getTimeX and the key handlers divide by millisPerPixel, so they need a
     * refresh with data first.
     */
    fun refreshTimeline(selectedProgramIndex: Int, notify: Boolean) {
        if (channelDataSource.itemCount > 0) {
            // Scale from the visible span: with visibleDuration 2 hours, measuredWidth 1920,
            // channelWidth 300 and channelMargin 20, the program area is 1600 px and
            // millisPerPixel is 7200000 / 1600 = 4500. Integer division truncates, and the width
            // must exceed channelWidth plus channelMargin.
            millisPerPixel = visibleDuration / ((measuredWidth - channelWidth) - channelMargin)
            // The origin moves to now minus timelineBackMillis on every call.
            val startTime = LocalDateTime.now().toDateTime().minusMillis(timelineBackMillis.toInt())
            startTimeMillis = startTime.millis
            visibleStartMillis = getTimeAtX(0)
            visibleEndMillis = getTimeAtX(width)
            // Content height is the bottom of the last row.
            val scrollY = getRowTop(channelDataSource.itemCount - 1) + rowHeight
            maxScrollY = if (scrollY < height) {
                0 // We don't scroll because we can see all of the readable data.
            } else {
                scrollY - height
            }
            // Scrollable width is the whole timeline minus one visible span: 30 minutes plus 24
            // hours minus 2 hours is 81000000 ms, or 18000 px at 4500 ms per pixel.
            maxScrollX =
                ((timelineBackMillis + timelineForwardMillis - visibleDuration) / millisPerPixel).toInt()
            run {
                // An explicit index wins; -1 falls back to the current selection.
                val programIndex = if (selectedProgramIndex != -1) {
                    selectedProgramIndex
                } else {
                    selectedProgram
                }
                if (programIndex != -1) {
                    selectProgram(programIndex, notify)
                } else {
                    // With nothing selected, the program airing now in row 0 supplies the index,
                    // which selectProgram applies to selectedChannel. When none airs, the view
                    // centers on now.
                    val now = findProgramIndex(0, System.currentTimeMillis())
                    selectProgram(now, notify)
                    if (now == -1) {
                        centerOnNow()
                    }
                }
            }
            invalidate()
            requestLayout()
        } else {
            invalidate()
            requestLayout()
        }
    }

    /**
     * Reads styled values from EpgStyleIds.styleIds by position. Colors fall back to what init
     * set, and dimensions fall back to the matching resources. An exception is logged and keeps
     * the values read before it. The TypedArray is recycled in every case, as
     * obtainStyledAttributes requires.
     */
    private fun initAttributes(
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) {
        val typedArray = context.obtainStyledAttributes(
            attrs, EpgStyleIds.styleIds, defStyleAttr, defStyleRes
        )
        try {
            // The numeric arguments are positions in EpgStyleIds.styleIds, not attribute ids.
            primaryColor = typedArray.getColor(0, primaryColor)
            channelMargin = typedArray.getDimensionPixelSize(3, resources.getDimensionPixelSize(
                R.dimen.epg_channel_layout_margin
            ))
            channelPadding = typedArray.getDimensionPixelSize(4, resources.getDimensionPixelSize(
                R.dimen.epg_channel_layout_padding
            ))
            rowHeight = typedArray.getDimensionPixelSize(2, resources.getDimensionPixelSize(
                R.dimen.epg_channel_layout_height
            ))
            channelWidth = typedArray.getDimensionPixelSize(5, resources.getDimensionPixelSize(
                R.dimen.epg_channel_layout_width
            ))
            primaryDarkColor = typedArray.getColor(1, primaryDarkColor)
            extraColor = typedArray.getColor(8, extraColor)
            secondaryDarkColor = typedArray.getColor(9, secondaryDarkColor)
            selectedProgramColor = typedArray.getColor(10, selectedProgramColor)
            textColor = typedArray.getColor(11, textColor)
            eventTextSize = typedArray.getDimensionPixelSize(12, resources.getDimensionPixelSize(
                R.dimen.epg_event_layout_text
            ))
            timeBarHeight = typedArray.getDimensionPixelSize(16, resources.getDimensionPixelSize(
                R.dimen.epg_time_bar_height
            ))
            timeBarTextSize = typedArray.getDimensionPixelSize(19, resources.getDimensionPixelSize(
                R.dimen.epg_time_bar_text
            ))
            timeLineWidth = typedArray.getDimensionPixelSize(18, resources.getDimensionPixelSize(
                R.dimen.epg_time_bar_line_width
            ))
            nowLineColor = typedArray.getColor(17, nowLineColor)
            backgroundColor = typedArray.getColor(15, backgroundColor)
            // The attribute is read as whole hours, 2 when absent.
            visibleDuration = TimeUnit.HOURS.toMillis(typedArray.getInt(13, 2).toLong())
            // Minutes between time labels, 30 when absent; a value of 0 would make onDraw divide
            // by zero when counting slots.
            timeSlotMillis = TimeUnit.MINUTES.toMillis(typedArray.getInt(14, 30).toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Null when selectedChannel lies outside the item count; getItem can still return null for a
     * position whose page is not loaded.
     */
    private val selectedChannelWithPrograms: ChannelWithPrograms?
        get() {
            val size = channelDataSource.itemCount
            val ch = selectedChannel
            if (ch < 0 || size <= ch)
                return null
            return channelDataSource.getItem(selectedChannel)
        }

    /**
     * getOrNull turns -1 and any index past the end of the list into null.
     */
    private val currentProgram: Program?
        get() {
            return selectedChannelWithPrograms?.programs?.getOrNull(this.selectedProgram)
        }

    /**
     * Channel column plus its padding and margin; onDraw starts visible program blocks at this
     * edge.
     */
    private val channelColumnWidth: Int
        get() {
            var width = channelWidth
            width += channelPadding
            return width + channelMargin
        }

    /**
     * Width left for program blocks.
     */
    private val viewportWidth: Int
        get() {
            return width - channelColumnWidth
        }

    /**
     * Row at the top of the viewport. With scrollY 500, channelMargin 2, timeBarHeight 40 and
     * rowHeight 100, (500 - 2 - 40) / 102 gives row 4. Negative results clamp to 0.
     */
    private val firstVisibleRow: Int
        get() {
            val y = scrollY
            val margin = channelMargin
            val row = (y - margin - timeBarHeight) / (rowHeight + margin)
            return if (row < 0) 0 else row
        }

    /**
     * Row at the bottom of the viewport, capped at the last row. With height 600, scrollY 500 and
     * the same sizes, (1100 + 40 - 2) / 102 gives 11. One more row is added when the bottom edge
     * passes rowHeight times that row and it is not the last. With no channels the result is -1,
     * so the draw loops skip.
     */
    private val lastVisibleRow: Int
        get() {
            val scrollY = scrollY
            val channels = channelDataSource.itemCount
            val bottomEdge = height + scrollY
            val row = (bottomEdge + timeBarHeight - channelMargin) / (rowHeight + channelMargin)
            var lastRow = if (row > channels - 1) channels - 1 else row
            if (bottomEdge > (rowHeight * lastRow) && lastRow < channels - 1) {
                lastRow++
            }
            return lastRow
        }

    /**
     * Scrolls only vertically. The offset cancels, so dy = selectedChannel * (rowHeight +
     * channelMargin) - scrollY. Channel 5 with rowHeight 100, margin 2 and scrollY 200 gives dy =
     * 310. The scroll stops at maxScrollY, where the last row is at the bottom of the view.
     */
    fun scrollToProgram(
        program: Program?,
        easeOutBack: Boolean,
        scrollHorizontally: Boolean = false,
        fromUserClick: Boolean = true
    ) {
        val sx = scrollX
        val offset = timeBarHeight
        // Scroll vertically so the selected channel row sits at the top
        val dy = if (fromUserClick) {
            selectedChannel * (rowHeight + channelMargin) + offset - scrollY - offset
        } else {
            0
        }
        if (dy != 0) {
            // The target offset is never negative, so only the upper cap is applied; the 400 ms
            // animation is cut short by onDraw, which jumps to its end.
            scroller.startScroll(sx, scrollY, 0, min(dy, maxScrollY - scrollY), 400)
        }
    }

    /**
     * Outlines rect with a thin white stroke and restores FILL style. The color and stroke width
     * stay changed on the shared paint, so callers set their own afterwards.
     */
    private fun drawBorder(
        canvas: Canvas,
        rect: Rect
    ) {
        with(paint) {
            strokeWidth = 0.3f
            color = Color.WHITE
            style = Paint.Style.STROKE
            canvas.drawRect(rect, this)
            style = Paint.Style.FILL
        }
    }

    /**
     * Channel column in view coordinates, below the time bar and ending at the last row or the
     * view bottom, for hit tests against raw touch positions.
     */
    private fun getChannelColumnRect(): Rect {
        with(channelColumnRect) {
            top = timeBarHeight
            val channels = channelDataSource.itemCount
            val bottom = (rowHeight + channelMargin) * channels + timeBarHeight
            this.bottom = if (bottom >= height) height else bottom
            left = 0
            right = channelWidth
            return this
        }
    }

    /**
     * Program area in view coordinates, from channelWidth to the view's right edge in the same
     * vertical band; it returns the same object as getChannelColumnRect.
     */
    private fun getProgramAreaRect(): Rect {
        with(channelColumnRect) {
            top = timeBarHeight
            val channels = channelDataSource.itemCount
            val bottom = (rowHeight + channelMargin) * channels + timeBarHeight
            this.bottom = if (bottom >= height) height else bottom
            left = channelWidth
            right = width
            return this
        }
    }

    /**
     * Renders the background drawable at full display size and crops the part that lies behind
     * this view's on-screen position, so the column shows the window background. The crop is built
     * once and cached; createBitmap requires it to fit inside the display-sized bitmap.
     */
    private val leftColumnBackground: Bitmap?
        get() {
            if (leftColumnBitmap == null) {
                val drawable = ResourcesCompat.getDrawable(resources, backgroundResId, context.theme) ?: return null
                val width = resources.displayMetrics.widthPixels
                val height = resources.displayMetrics.heightPixels
                val wallpaperBitmap = drawable.toBitmap(width, height)
                val offset = IntArray(2)
                getLocationOnScreen(offset)
                leftColumnBitmap = Bitmap.createBitmap(
                    wallpaperBitmap,
                    offset[0], offset[1], channelWidth, this.height
                )
            }
            return leftColumnBitmap
        }

    /**
     * Same crop at the view's on-screen position, but full width and one row high; onDraw draws it
     * behind the selected row.
     */
    private val highlightBackground: Bitmap?
        get() {
            if (highlightBitmap == null) {
                val drawable = ResourcesCompat.getDrawable(resources, backgroundResId, context.theme) ?: return null
                val width = resources.displayMetrics.widthPixels
                val height = resources.displayMetrics.heightPixels
                val wallpaperBitmap = drawable.toBitmap(width, height)
                val offset = IntArray(2)
                getLocationOnScreen(offset)
                highlightBitmap = Bitmap.createBitmap(
                    wallpaperBitmap,
                    offset[0], offset[1],
                    this.width, rowHeight
                )
            }
            return highlightBitmap
        }

    /**
     * Same crop, full width and one time bar high, drawn behind the time bar.
     */
    private val timeBarBackground: Bitmap?
        get() {
            if (timeBarBitmap == null) {
                val drawable = ResourcesCompat.getDrawable(resources, backgroundResId, context.theme) ?: return null
                val width = resources.displayMetrics.widthPixels
                val height = resources.displayMetrics.heightPixels
                val wallpaperBitmap = drawable.toBitmap(width, height)
                val offset = IntArray(2)
                getLocationOnScreen(offset)
                timeBarBitmap = Bitmap.createBitmap(
                    wallpaperBitmap,
                    offset[0], offset[1],
                    this.width, timeBarHeight
                )
            }
            return timeBarBitmap
        }

    /**
     * Inverse of getRowTop: content y 300 with timeBarHeight 40, channelMargin 2 and rowHeight 100
     * gives (300 - 42) / 102 = 2. Division rounds toward zero, so a point slightly above the first
     * row still gives 0.
     */
    private fun getRowIndexAt(yWithScroll: Int): Int {
        val row = (yWithScroll - timeBarHeight - channelMargin) / (rowHeight + channelMargin) // Find channel row
        return if (channelDataSource.itemCount == 0) -1 else row
    }

    /**
     * Content y of a row's top: row 2 gives 2 * 102 + 2 + 40 = 246, which getRowIndexAt maps back
     * to 2.
     */
    private fun getRowTop(row: Int): Int {
        return row * (rowHeight + channelMargin) + channelMargin + timeBarHeight
    }

    /**
     * Content x of a time, offset past the channel column. At 4500 ms per pixel, a time 540000 ms
     * after the origin is 120 px; adding channelMargin 20 and channelWidth 300 gives 440.
     * millisPerPixel must be set by refreshTimeline first, or the Long division throws.
     */
    private fun getTimeX(millis: Long): Int {
        val millisAfterStart = millis - startTimeMillis
        val x = millisAfterStart / millisPerPixel
        return x.toInt() + channelMargin + channelWidth
    }

    /**
     * Treats x as measured from the timeline origin, with no column offset, unlike getTimeX.
     */
    private fun getTimeAtX(x: Int): Long {
        return x * millisPerPixel + startTimeMillis
    }

    /**
     * Returns the first program whose start and end both bracket time, inclusive at both ends. A
     * row that is not loaded, or has no matching program, gives -1.
     */
    private fun findProgramIndex(
        row: Int,
        time: Long
    ): Int {
        // An unloaded position gives null here, which leads to -1.
        val programsInRow = channelDataSource.getItem(row)
        val programs = programsInRow?.programs
        if (programs != null) {
            // A linear scan where the first match wins: when one program ends at 10:00 and the
            // next starts at 10:00, a lookup at 10:00 returns the earlier one.
            for (eventIndex in 0 until programs.size) {
                val p = programs[eventIndex]
                val start = p.startTime
                val end = p.endTime
                if (start <= time && end >= time) {
                    return eventIndex
                }
            }
        }
        return -1
    }

    /**
     * Sets the program index in the current row, scrolls that row to the top, always notifies
     * onProgramSelected and redraws; notify is passed to scrollToProgram as easeOutBack.
     */
    fun selectProgram(
        index: Int,
        notify: Boolean
    ) {
        selectedProgram = index
        val program = selectedChannelWithPrograms?.programs?.getOrNull(index)
        scrollToProgram(program, notify)
        notifyProgramChanged()
        invalidate()
        requestLayout()
    }

    /**
     * Items are compared with the generic ItemDiffCallback.
     */
    private fun createDifferConfig() = AsyncDifferConfig.Builder(ItemDiffCallback<ChannelWithPrograms>()).build()

    fun setEpgClickListener(listener: EpgClickListener) {
        this.epgClickListener = listener
    }

    fun setOnProgramSelected(listener: ((Channel?, Program?) -> Unit)?) {
        this.onProgramSelected = listener
    }

    fun setBackgroundResId(backgroundResId: Int) {
        this.backgroundResId = backgroundResId
    }

    /**
     * The differ diffs the new list off the main thread and reports changes through
     * viewerCallback; no commit callback is given.
     */
    fun setChannelData(data: PagedList<ChannelWithPrograms>) {
        channelDataSource.submitList(data, null)
    }

    /**
     * Stores both indices without range checks and refreshes with program as the explicit index.
     * When data is present, this also scrolls to the row and notifies.
     */
    fun setSelectedPosition(channel: Int, program: Int) {
        selectedChannel = channel
        selectedProgram = program
        refreshTimeline(program, false)
    }

    /**
     * Every touch goes to the gesture detector; its result, true from onDown, keeps the gesture
     * flowing to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Generic motion events are neither handled here nor passed on.
     */
    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        return false
    }

    /**
     * Handles key-down only; key-up events and unhandled keys go to the default dispatch. The
     * visible range is refreshed from scrollX first, using viewportWidth, because the right and
     * left handlers compare program times against it.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        var handled = false

        if (event.action == KeyEvent.ACTION_DOWN) {
            visibleStartMillis = getTimeAtX(scrollX)
            visibleEndMillis = getTimeAtX(scrollX + viewportWidth)
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is left to the default handling
                handled = false
            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // While the selected program runs past the right edge, RIGHT pans 30 minutes
                // without changing the selection; at 4500 ms per pixel that is 400 px. A missing
                // program counts as ending at 0 and falls through to the selection branch.
                val endTime = currentProgram?.endTime
                if ((endTime ?: 0L) > visibleEndMillis) {
                    visibleStartMillis = getTimeAtX(scrollX)
                    visibleEndMillis = getTimeAtX(scrollX + viewportWidth)
                    val thirtyMinutesInPixels =
                        round(TimeUnit.MINUTES.toMillis(30).toFloat() / millisPerPixel).toInt()
                    val dx = thirtyMinutesInPixels

                    // Don't scroll before the start
                    var sdx = dx
                    if (scrollX + dx < 0) {
                        sdx = 0 - scrollX
                    }

                    // Don't scroll beyond the content
                    sdx = if (scrollX + sdx > maxScrollX) maxScrollX - scrollX else sdx
                    scroller.startScroll(scrollX, scrollY, sdx, 0, 200)
                } else {
                    visibleStartMillis = getTimeAtX(scrollX)
                    visibleEndMillis = getTimeAtX(scrollX + viewportWidth)
                    val programs = selectedChannelWithPrograms?.programs
                    if (programs != null) {
                        // Advances to the next program, or stays on the last; from -1 it selects
                        // index 0.
                        val nextProgram: Int = if (selectedProgram + 1 < programs.size) {
                            selectedProgram + 1
                        } else {
                            selectedProgram
                        }
                        if (nextProgram != -1) {
                            selectedProgram = nextProgram
                            val program = currentProgram
                            // Scrolls so the new program's start meets the visible start. A start
                            // 45 minutes after it is 2700000 / 4500 = 600 px to the right; an
                            // earlier start scrolls left.
                            val programVisibleStart = (program?.startTime ?: 0L) - visibleStartMillis
                            val dx =
                                round(programVisibleStart.toFloat() / millisPerPixel).toInt()

                            // Don't scroll before the start
                            var sdx = dx
                            if (scrollX + dx < 0) {
                                sdx = 0 - scrollX
                            }

                            // Don't scroll beyond the content
                            sdx = if (scrollX + sdx > maxScrollX) maxScrollX - scrollX else sdx
                            scroller.startScroll(scrollX, scrollY, sdx, 0, 400)
                        }
                    }
                }
                // RIGHT counts as handled even when nothing moved.
                handled = true
                notifyProgramChanged()
                invalidate()
                requestLayout()
            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                val thirtyMinutesInPixels =
                    round(TimeUnit.MINUTES.toMillis(30).toFloat() / millisPerPixel).toInt()
                // Within 30 minutes' worth of pixels from the timeline start, LEFT does nothing,
                // is not marked handled and goes on to the default dispatch.
                val atTimelineStart = scrollX - thirtyMinutesInPixels <= 0
                if (!atTimelineStart) {
                    val prog = currentProgram
                    // endTime holds the selected program's start plus 30 minutes, or 0 when there
                    // is none.
                    val endTime = prog?.startTime?.plus(TimeUnit.MINUTES.toMillis(30)) ?: 0L

                    // The selected program starts well before the visible range: scroll back by half an hour
                    if (endTime < visibleStartMillis) {
                        visibleStartMillis = getTimeAtX(scrollX)
                        visibleEndMillis = getTimeAtX(scrollX + viewportWidth)
                        val dx =
                            round(-TimeUnit.MINUTES.toMillis(30).toFloat() / millisPerPixel).toInt()

                        // Don't scroll before the start
                        var sdx = dx
                        if (scrollX + dx < 0) {
                            sdx = 0 - scrollX
                        }

                        // Don't scroll beyond the content
                        sdx = if (scrollX + sdx > maxScrollX) maxScrollX - scrollX else sdx
                        scroller.startScroll(scrollX, scrollY, sdx, 0, 200)
                        handled = true
                    } else {
                        visibleStartMillis = getTimeAtX(scrollX)
                        visibleEndMillis = getTimeAtX(scrollX + viewportWidth)
                        // Steps to the previous program; at index 0 or -1 nothing changes and the
                        // key stays unhandled.
                        val previousProgram: Int =
                            if (selectedProgram - 1 >= 0) selectedProgram - 1 else -1
                        if (previousProgram != -1) {
                            selectedProgram = previousProgram
                            val program = currentProgram
                            // Scrolls to the previous program's start, but at most 30 minutes
                            // back: a start 50 minutes before the visible start is clamped to
                            // -1800000 ms, or -400 px at 4500 ms per pixel.
                            var programVisibleStart = (program?.startTime ?: 0L) - visibleStartMillis
                            if (programVisibleStart < 0) {
                                if (abs(programVisibleStart) >
                                    TimeUnit.MINUTES.toMillis(30)
                                ) {
                                    programVisibleStart =
                                        -TimeUnit.MINUTES.toMillis(30)
                                }
                            }
                            val dx =
                                round(programVisibleStart.toFloat() / millisPerPixel).toInt()

                            // Don't scroll before the start
                            var sdx = dx
                            if (scrollX + dx < 0) {
                                sdx = 0 - scrollX
                            }

                            // Don't scroll beyond the content
                            sdx = if (scrollX + sdx > maxScrollX) maxScrollX - scrollX else sdx
                            scroller.startScroll(scrollX, scrollY, sdx, 0, 400)
                            handled = true
                        }
                    }
                }
                // The callback and redraw run for LEFT whether or not anything moved.
                notifyProgramChanged()
                invalidate()
                requestLayout()
            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Arrow-key row moves report no channel click; the callback and redraw follow here
                // instead.
                moveToPreviousChannel(false)
                handled = true
                notifyProgramChanged()
                invalidate()
                requestLayout()
            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                moveToNextChannel(false)
                handled = true
                notifyProgramChanged()
                invalidate()
                requestLayout()
            } else if (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Notify click
                epgClickListener?.onChannelClick(selectedChannel, selectedChannelWithPrograms)
                handled = true
            } else {
                // Other keys notify and redraw but still go on to the default dispatch.
                notifyProgramChanged()
                invalidate()
                requestLayout()
            }
        }

        return if (handled) {
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    /**
     * Saves only selectedProgram; the channel row and scroll position are not kept.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()!!
        val state = SavedState(superState)
        state.selectedProgram = selectedProgram
        return state
    }

    /**
     * States of another type go straight to the superclass. The restored program index is picked
     * up by the next refreshTimeline, such as the one onSizeChanged runs.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        selectedProgram = state.selectedProgram
    }

    /**
     * Draws in content coordinates, so pinned parts such as the channel column and time bar are
     * placed at scrollX and scrollY. Order matters: column background first, then row highlights
     * and names, then clipped program blocks, then the time bar, date cell and margin strip over
     * them, and the now line last. Nothing is drawn while there are no channels.
     */
    override fun onDraw(canvas: Canvas) {
        val count = channelDataSource.itemCount
        if (count > 0) {
            // The visible range here spans the full view width, including the channel column.
            visibleStartMillis = getTimeAtX(scrollX) // the left visible time
            visibleEndMillis = getTimeAtX(scrollX + width) // right visible time

            // Draw the left channel column
            drawRect.left = scrollX
            drawRect.top = scrollY
            drawRect.right = drawRect.left + width
            drawRect.bottom = drawRect.top + height
            // The column background is drawn at the scroll position, so it stays put on screen
            // while rows scroll beneath it.
            channelColumnRect.left = scrollX
            channelColumnRect.top = scrollY
            channelColumnRect.right = channelColumnRect.left + channelWidth
            channelColumnRect.bottom = channelColumnRect.top + height
            leftColumnBackground?.let {
                canvas.drawBitmap(
                    it,
                    channelColumnRect.left.toFloat(),
                    channelColumnRect.top.toFloat(),
                    paint
                )
            }

            // Draw the channels
            var row = firstVisibleRow
            val lastRow = lastVisibleRow
            while (row <= lastRow) {
                with(drawRect) {
                    left = scrollX
                    top = getRowTop(row)
                    right = left + viewportWidth + channelWidth
                    bottom = top + rowHeight
                }

                // Highlight the selected channel row
                if (selectedChannel == row && highlightBackground != null) {
                    paint.setXfermode(
                        PorterDuffXfermode(
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    paint.colorFilter = LightingColorFilter(0xFFFFFF, 0x222222)
                    canvas.drawBitmap(
                        highlightBackground!!,
                        drawRect.left.toFloat(),
                        drawRect.top.toFloat(),
                        paint
                    )
                    paint.setXfermode(null)
                    paint.setColorFilter(null)
                }

                // Draw the channel row separator
                with(drawRect) {
                    left = scrollX
                    top = getRowTop(row)
                    right = left + channelWidth
                    bottom = top + rowHeight
                    paint.color = Color.LTGRAY
                    paint.style = Paint.Style.FILL
                    canvas.drawLine(
                        left.toFloat(),
                        bottom.toFloat(),
                        right.toFloat(),
                        bottom.toFloat(),
                        paint
                    )
                    left += 16
                }

                // Channel Rendering
                paint.color = textColor
                paint.textSize = eventTextSize.toFloat()
                val channel = channelDataSource.getItem(row)
                // Rows whose page is not loaded show a placeholder name. Its measured bounds cover
                // zero characters, so it is placed by row height alone.
                val channelName = channel?.name ?: "Loading..."
                paint.getTextBounds(
                    channelName, 0, channel?.name?.length ?: 0, channelColumnRect
                )
                // A baseline at the row middle plus half the text height centers the text: top
                // 246, rowHeight 100 and text 20 px high give 246 + 50 + 10 = 306.
                drawRect.top += drawRect.height() / 2 + channelColumnRect.height() / 2
                // breakText counts the characters that fit in the column width less the indent;
                // the name is cut there with no ellipsis.
                val name = channelName.substring(
                    0, paint.breakText(
                        channelName, true,
                        (drawRect.width()).toFloat(), null
                    )
                )
                canvas.drawText(name, drawRect.left.toFloat(), drawRect.top.toFloat(), paint)
                row++
            }

            // Draw events
            row = firstVisibleRow
            val lastRow1 = lastVisibleRow
            while (row <= lastRow1) {
                programClipRect.left = scrollX + channelWidth + channelMargin
                programClipRect.top = getRowTop(row)
                programClipRect.right = scrollX + width
                programClipRect.bottom = programClipRect.top + rowHeight
                canvas.save()
                canvas.clipRect(programClipRect)
                val programsInRow = channelDataSource.getItem(row)?.programs
                if (programsInRow != null && programsInRow.size > 0) {
                    // Assumes programs are in time order: after the first visible program, the
                    // first one outside the window ends the row.
                    var foundVisible = false
                    for ((eventIndex, p) in programsInRow.withIndex()) {
                        val start = p.startTime
                        val end = p.endTime
                        // A program is drawn when its start or end falls in the window or it
                        // covers the whole window. With a window of 10:00 to 12:00, programs from
                        // 9:00 to 10:30 and from 11:45 to 13:00 qualify, but one from 8:00 to 9:30
                        // does not.
                        val startOrEndVisible =
                            start in visibleStartMillis..visibleEndMillis || end in visibleStartMillis..visibleEndMillis
                        val spansVisibleRange =
                            start <= visibleStartMillis && end >= visibleEndMillis
                        if (startOrEndVisible || spansVisibleRange) {
                            foundVisible = true
                            channelDataSource.getItem(row)?.programs?.getOrNull(eventIndex)?.let { e ->
                                val eventStartTime = e.startTime
                                val eventEndTime = e.endTime
                                // The block runs from the start time's x to the end time's x less
                                // channelMargin, which leaves a gap before the next block.
                                drawRect.left =
                                    getTimeX(eventStartTime)
                                drawRect.top =
                                    getRowTop(row)
                                drawRect.right =
                                    getTimeX(eventEndTime) - channelMargin
                                drawRect.bottom =
                                    drawRect.top + rowHeight
                                // Only the selected program in the selected row is filled; the
                                // others are transparent, so only their borders show.
                                if (row == selectedChannel && selectedProgram != -1 && eventIndex == selectedProgram) {
                                    paint.color = selectedProgramColor
                                } else {
                                    paint.color = Color.TRANSPARENT
                                }
                                // A block starting before the viewport is cut at the column edge,
                                // so its border and title begin inside the visible strip.
                                if (drawRect.left < scrollX + channelColumnWidth) drawRect.left =
                                    scrollX + channelColumnWidth
                                canvas.drawRect(drawRect, paint)

                                // Event border
                                paint.color = Color.LTGRAY
                                paint.style = Paint.Style.FILL
                                // Borders are drawn on the left and bottom edges of each block.
                                canvas.drawLine(
                                    drawRect.left.toFloat(),
                                    drawRect.top.toFloat(),
                                    drawRect.left.toFloat(),
                                    drawRect.bottom.toFloat(),
                                    paint
                                )
                                canvas.drawLine(
                                    drawRect.left.toFloat(),
                                    drawRect.bottom.toFloat(),
                                    drawRect.right.toFloat(),
                                    drawRect.bottom.toFloat(),
                                    paint
                                )
                                // The text is inset from the block edges before measuring how much
                                // of the title fits.
                                drawRect.left += channelPadding + 16
                                drawRect.right -= channelPadding

                                // Event Rendering
                                paint.color = textColor
                                paint.textSize = eventTextSize.toFloat()
                                paint.getTextBounds(
                                    e.title ?: "", 0,
                                    e.title?.length ?: 0, channelColumnRect
                                )
                                drawRect.top += drawRect.height() / 2 + channelColumnRect.height() / 2
                                // The title is cut to the block width with no ellipsis; a null
                                // title draws nothing.
                                val title = e.title?.substring(
                                    0, paint.breakText(
                                        e.title, true,
                                        drawRect.width().toFloat(), null
                                    )
                                ) ?: ""
                                canvas.drawText(
                                    title,
                                    drawRect.left.toFloat(), drawRect.top.toFloat(),
                                    paint
                                )
                            }
                        } else if (foundVisible) {
                            break
                        }
                    }
                }
                canvas.restore()
                row++
            }

            // Draw Time Bar Background Content (No Border)
            drawRect.left = scrollX
            drawRect.top = scrollY
            drawRect.right = drawRect.left + width
            drawRect.bottom = drawRect.top + timeBarHeight
            paint.style = Paint.Style.FILL
            timeBarBackground?.let {
                canvas.drawBitmap(
                    it,
                    drawRect.left.toFloat(),
                    drawRect.top.toFloat(),
                    paint
                )
            }
            // The bar spans past the view's right edge; the clip below limits it to the program
            // columns.
            drawRect.left = scrollX + channelWidth + channelMargin
            drawRect.top = scrollY
            drawRect.right = drawRect.left + width
            drawRect.bottom = drawRect.top + timeBarHeight
            programClipRect.left = scrollX + channelWidth + channelMargin
            programClipRect.top = scrollY
            programClipRect.right = scrollX + width
            programClipRect.bottom = programClipRect.top + timeBarHeight
            canvas.save()
            canvas.clipRect(programClipRect)

            // Time Bar and Borders for Each Time
            drawBorder(canvas, drawRect)
            paint.color = textColor
            paint.textSize = timeBarTextSize.toFloat()

            // Label each time slot, rounded to the nearest slot boundary
            val slotCount = visibleDuration / timeSlotMillis
            for (i in 0 until slotCount) {
                val time = visibleStartMillis + timeSlotMillis * i
                // Each slot time is rounded to the nearest multiple of timeSlotMillis since the
                // epoch: with 30-minute slots, 10:14 becomes 10:00 and 10:16 becomes 10:30. The
                // label is placed at the rounded time's x.
                val roundedMillis = (time + timeSlotMillis / 2) / timeSlotMillis * timeSlotMillis
                val roundedText = BindingUtils.formatTime(roundedMillis, timeFormat)
                val x = getTimeX(roundedMillis).toFloat()
                // The baseline is centered in the bar the same way as row text.
                val baseline: Int = timeBarTextSize / 2 + drawRect.height() / 2 + drawRect.top
                val y = baseline.toFloat()
                canvas.drawText(roundedText, x, y, paint)
            }
            canvas.restore()

            // Date column
            drawRect.left = scrollX
            drawRect.top = scrollY
            drawRect.right = drawRect.left + channelWidth
            drawRect.bottom = drawRect.top + timeBarHeight
            paint.style = Paint.Style.FILL
            drawBorder(canvas, drawRect)
            paint.color = textColor
            paint.textSize = timeBarTextSize.toFloat()
            // Center alignment applies to the date only; LEFT is restored because all other text
            // assumes left alignment.
            paint.setTextAlign(Paint.Align.CENTER)
            val dateFormat =
                TimeFormats.instance
            val date = LocalDate(visibleStartMillis)
            val formattedDate =
                date.dayOfWeek().asShortText + " " + date.dayOfMonth + "/" + date.monthOfYear
            val baseline = timeBarTextSize / 2 + drawRect.height() / 2 + drawRect.top
            canvas.drawText(
                formattedDate,
                (drawRect.left + drawRect.width() / 2).toFloat(),
                baseline.toFloat(),
                paint
            )
            paint.setTextAlign(Paint.Align.LEFT)
            // A strip channelMargin high under the time bar, in primaryColor, separates the bar
            // from the rows.
            drawRect.left = scrollX
            drawRect.top = scrollY + timeBarHeight
            drawRect.right = drawRect.left + width
            drawRect.bottom = drawRect.top + channelMargin
            paint.color = primaryColor
            canvas.drawRect(drawRect, paint)

            // Current time line
            val now = System.currentTimeMillis()
            // The now line is drawn only when now lies in [visibleStart, visibleEnd).
            if (!(visibleStartMillis > now || visibleEndMillis <= now)) {
                drawRect.left = getTimeX(now)
                drawRect.top = scrollY
                drawRect.right = drawRect.left + timeLineWidth
                drawRect.bottom = drawRect.top + height
                paint.color = nowLineColor
                canvas.drawRect(drawRect, paint)
            }

            // Jump to the end of a running scroll
            if (scroller.computeScrollOffset()) {
                // scrollTo triggers onScrollChanged and a redraw, so flings and programmatic
                // scrolls land in one step on the next frame.
                scrollTo(scroller.finalX, scroller.finalY)
            }
        }
    }

    /**
     * Requests the next page when t, the new scrollY, comes within two view heights of maxScrollY:
     * with maxScrollY 5000 and height 600, that is any t above 3800.
     */
    override fun onScrollChanged(
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int
    ) {
        super.onScrollChanged(l, t, oldl, oldt)
        val halfPageDelta = measuredHeight * 2
        if (t > maxScrollY - halfPageDelta) {
            // Approaching the end of the data on the y axis, so ask for more
            channelDataSource.currentList?.loadAround(channelDataSource.currentList!!.size - 1)
        }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // millisPerPixel and both scroll limits depend on the size, so they are rebuilt, keeping
        // the current program selection.
        refreshTimeline(selectedProgram, false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            val previewData: MutableList<Channel> = ArrayList()
            for (i in 0..30) {
                val programs: MutableList<Program> = ArrayList()
                for (j in 0..30) {
                    val start = if (j > 0) {
                        programs[j - 1].endTime
                    } else
                        System.currentTimeMillis()
                    val program = Program(
                        startTime = start + 100,
                        endTime = start + TimeUnit.HOURS.toMillis(1),
                        title = "Program $j"
                    )
                    programs.add(program)
                }
                val channel: Channel = ChannelWithPrograms(programs)
                channel.name = "Channel $i"
                previewData.add(channel)
            }
        }
    }

    /**
     * The view has no child views to place; all content is drawn in onDraw.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
