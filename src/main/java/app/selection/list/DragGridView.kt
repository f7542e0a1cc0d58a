/*
 * A GridView that can reorder the items of its adapter by dragging them, and can show or hide a
 * linked empty view. On ACTION_DOWN it records the touched child. Once a move passes the touch
 * slop, it hides that child and makes a floating snapshot follow the finger. Each time the finger
 * enters another cell, the item is moved within the adapter's items list, and the cells in between
 * get a one-cell shift animation. On release the snapshot flies back to the dragged item's final
 * cell. The companion accessors let the listener classes set the exchanging flag and the state.
 */
package app.selection.list

import android.app.Activity
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ListAdapter
import android.content.Context
import app.group.push.Styleables
import app.jsonlog.Logger
import app.selection.list.adapter.ProfileListAdapter
import app.support.KtApi
import app.ui.widget.ImageSnapshotOverlay
import java.util.Locale

open class DragGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : GridView(context, attrs, defStyle) {
    var maxCount = Integer.MAX_VALUE
    private var dragAdapter: ProfileListAdapter<*, *>? = null
    var emptyViewView: View? = null
    /**
     * Created on first use. The view's context must be an Activity whose content root is a
     * FrameLayout, or the casts fail.
     */
    private val dragPopupWindow by lazy {
        ImageSnapshotOverlay((this.context as Activity).findViewById<View>(android.R.id.content) as FrameLayout)
    }
    var emptyViewID = -1
    private var state: DragState = DragState.IDLE
    private var touchX = 0
    private var touchY = 0
    /**
     * The paging touch slop is used, so a drag starts only after a clearly deliberate move.
     */
    private val touchSlop = ViewConfiguration.get(KtApi.gContext).scaledPagingTouchSlop
    /**
     * The child index that holds the dragged item, moved to the new cell after each exchange; -1
     * when the press hit no child.
     */
    private var dragIndex = -1
    /**
     * Keeps the child index pressed on ACTION_DOWN and is not changed by later exchanges.
     */
    private var touchedIndex = -1
    private var exchangeListener: ((Int, Int) -> Unit)? = null
    var atMost = false
    var canDrag = false
    /**
     * Set through the companion accessor; while it is true, moving into another cell starts no new
     * exchange.
     */
    private var exchanging = false

    enum class DragState {
        IDLE, DRAG, DROP
    }

    init {
        // Reads the empty view id, the atMost flag and the canDrag flag from the layout
        // attributes, with defaults -1, false and false.
        context.obtainStyledAttributes(attrs, Styleables.KTViewGrid).apply {
            emptyViewID = getResourceId(Styleables.KTViewGrid_emptyViewID, -1)
            atMost = getBoolean(Styleables.KTViewGrid_atMost, false)
            canDrag = getBoolean(Styleables.KTViewGrid_canDrag, false)
            recycle()
        }
        setSelector(android.R.color.transparent)
    }

    override fun setAdapter(adapter: ListAdapter?) {
        super.setAdapter(adapter)
        // The adapter must be a ProfileListAdapter, because dragging edits its items list in
        // place.
        dragAdapter = adapter as ProfileListAdapter<*, *>
    }

    override fun layoutChildren() {
        super.layoutChildren()
        if (emptyViewID > 0) {
            // The empty view is looked up in the parent only once and then kept, so its id must
            // exist there at first layout.
            if (emptyViewView == null) {
                parent.run {
                    emptyViewView = (this as View).findViewById(emptyViewID)

                }
            }
        }
        // Runs on every layout pass, so the empty view follows the adapter's count after each data
        // change.
        if (adapter != null && adapter.count != 0) {
            emptyViewView?.visibility = View.GONE
        } else {
            emptyViewView?.visibility = View.VISIBLE
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            touchX = event.x.toInt()
            touchY = event.y.toInt()
            dragIndex = findChildIndexAt(event)
            touchedIndex = dragIndex
            // Every new gesture starts over, whatever state the last drag left behind.
            state = DragState.IDLE
        }
        // When dragging is on, each intercepted event also goes through onTouchEvent. The grid
        // takes over the gesture only once that returns true, that is, once a drag has begun.
        return if (!canDrag) {
            super.onInterceptTouchEvent(event)
        } else onTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (childCount == 0) {
            return false
        }
        if (!canDrag) {
            // An atMost grid that cannot drag returns false, so it handles no touches itself.
            return if (atMost) {
                false
            } else {
                super.onTouchEvent(event)
            }
        }
        when (event!!.action) {
            MotionEvent.ACTION_MOVE -> {
                if (state == DragState.IDLE && dragIndex >= 0) {
                    val x = Math.abs(event.x - touchX)
                    val y = Math.abs(event.y - touchY)
                    // Passing the slop on either axis alone is enough to start a drag.
                    if (y > touchSlop || x > touchSlop) {
                        state = DragState.DRAG
                        // The touch origin is reset to this point, so the overlay offsets below
                        // start at zero from the snapshot's attach point.
                        touchX = event.x.toInt()
                        touchY = event.y.toInt()
                        val childAt = getChildAt(dragIndex)
                        childAt?.run {
                            visibility = View.INVISIBLE
                            dragPopupWindow.attachSnapshot(this, 0)
                        }
                    }
                }
                if (state == DragState.DRAG) {
                    dragPopupWindow.updatePosition((event.x - touchX).toInt(), (event.y - touchY).toInt())
                    val i = findChildIndexAt(event)
                    // Nothing is exchanged while a shift animation is running, when the finger is
                    // over no child, or when it is still over the dragged cell.
                    if (exchanging || i < 0 || i == dragIndex) {
                        return state != DragState.IDLE
                    }
                    val dragListOffset = dragIndex
                    Logger.instance.logInfo("exchange, from=$dragListOffset, to=$i")
                    // Forward move, for example from 1 to 3: a copy goes in at 4 and the original
                    // at 1 is removed, so the item lands at 3. Children 2 and 3 then shift back
                    // one cell, and the last of them carries the listener. Child indexes are used
                    // directly as list offsets.
                    if (dragListOffset < i) {
                        val item = dragAdapter!!.items!![dragListOffset]
                        (dragAdapter!!.items as MutableList<Any?>).add(i + 1, item)
                        dragAdapter!!.items!!.removeAt(dragListOffset)
                        for (j in dragListOffset + 1..i) {
                            val animation = animateShift(j, true)
                            if (j == i) {
                                animation.setAnimationListener(AscendingAnimationListener(this, dragListOffset, i))
                            }
                        }
                    } else {
                        // Backward move, for example from 3 to 1: inserting at 1 pushes the
                        // original to 4, which is removed. Children 2 down to 1 shift forward one
                        // cell.
                        val item = dragAdapter!!.items!![dragListOffset]
                        (dragAdapter!!.items as MutableList<Any?>).add(i, item)
                        dragAdapter!!.items!!.removeAt(dragListOffset + 1)
                        for (j in dragListOffset - 1 downTo i) {
                            val animation = animateShift(j, false)
                            if (j == i) {
                                animation.setAnimationListener(DescendingAnimationListener(this, dragListOffset, i))
                            }
                        }
                    }
                    dragIndex = i
                }
                return state != DragState.IDLE
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (state != DragState.IDLE) {
                    // ACTION_CANCEL is handled like a release, so the snapshot is always sent back
                    // to a cell.
                    state = DragState.DROP
                    val childAt = getChildAt(dragIndex)
                    // The snapshot flies to the child at the final drag index; IdleStateAction
                    // gets this grid for when the flight ends.
                    childAt?.run { dragPopupWindow.animateFlight(this, IdleStateAction(this@DragGridView)) }
                }
                return state != DragState.IDLE
            }
            else -> return state != DragState.IDLE
        }
    }

    fun findChildIndexAt(event: MotionEvent): Int {
        val result = -1
        dragAdapter?.let {
            it.items?.let { list ->
                val count = list.size
                for (i in 0 until count) {
                    val tmp = getChildAt(i)
                    if (tmp != null) {
                        // A hit test over child bounds with inclusive edges. It uses x and y,
                        // which include any translation, and returns the first child that matches.
                        // It checks up to the item count, skips null children, and gives -1 when
                        // the adapter or its list is null.
                        if (event.x < tmp.x) continue
                        if (event.x > tmp.x + tmp.width) continue
                        if (event.y < tmp.y) continue
                        if (event.y > tmp.y + tmp.height) continue
                        return i
                    }
                }
            }
        }

        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With atMost, the height spec becomes AT_MOST with a huge size, so the grid measures all
        // its rows instead of scrolling.
        super.onMeasure(widthMeasureSpec, if (atMost) View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST) else heightMeasureSpec)
    }

    fun setOnExchangeListener(listener: (position: Int, location: Int) -> Unit) {
        exchangeListener = listener
    }

    // Shifts an item by one cell; an item at a row edge moves to the far end of the adjacent row
    fun animateShift(position: Int, direction: Boolean): Animation {
        val child = getChildAt(position)
        var fromYDelta: Int
        var toYDelta: Int
        // The column comes from the child index, which also decides whether the item wraps to the
        // next or previous row.
        val column = position % numColumns
        val rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        if (direction) {
            if (rtl) {
                fromYDelta = if (column == 0) 1 - numColumns else 1
            } else {
                fromYDelta = if (column == 0) numColumns - 1 else -1
            }
            toYDelta = if (column == 0) -1 else 0
        } else {
            if (rtl) {
                fromYDelta = if (column == numColumns - 1) numColumns - 1 else -1
            } else {
                fromYDelta = if (column == numColumns - 1) 1 - numColumns else 1
            }
            toYDelta = if (column == numColumns - 1) 1 else 0
        }
        // The X axis moves by fromYDelta of the view's own width and the Y axis by toYDelta of its
        // own height. For example, with 4 columns, an ascending move at child 4 (column 0, LTR)
        // goes 3 widths right and 1 height up, into child 3's cell.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromYDelta.toFloat(), Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, toYDelta.toFloat())
        animation.duration = 300
        // The view keeps its shifted position once the animation ends.
        animation.fillAfter = true
        child?.startAnimation(animation)
        return animation
    }

    // Static accessors for the Java animation listeners and IdleStateAction.
    companion object {
        @JvmStatic fun setExchanging(owner: DragGridView, value: Boolean) { owner.exchanging = value }
        @JvmStatic fun getDragAdapter(owner: DragGridView) = owner.dragAdapter
        @JvmStatic fun getDragIndex(owner: DragGridView) = owner.dragIndex
        @JvmStatic fun getTouchedIndex(owner: DragGridView) = owner.touchedIndex
        @JvmStatic fun getExchangeListener(owner: DragGridView) = owner.exchangeListener
        @JvmStatic fun setState(owner: DragGridView, value: DragState) { owner.state = value }
    }
}
