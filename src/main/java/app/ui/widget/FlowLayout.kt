/*
 * A ViewGroup that lays out its adapter's views in rows from the start edge and wraps to new lines
 * up to maxLines. onMeasure gets or reuses each item view, measures it, and stores its rectangle
 * in maps. It also adds new views and removes extra ones. onLayout then places each child from
 * maps, so a measure pass must come before layout.
 */
package app.ui.widget

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.selection.list.adapter.ProfileListAdapter

open class FlowLayout protected constructor() : ViewGroup(null) {
    /**
     * The rectangle for each child, filled during measuring and read in onLayout.
     */
    val maps = HashMap<View, Rect>()

    @JvmField
    var widthKey: String? = null
    @JvmField
    var heightKey: String? = null
    @JvmField
    var rowCountKey: String? = null

    /**
     * The observer moves with the adapter: it is unregistered from the old adapter before it is
     * registered on the new one.
     */
    private val observer = MapsDataObserver(this)
    var adapter: ProfileListAdapter<*, *>? = null
        set(value) {
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.run { registerDataSetObserver(observer) }
        }
    var maxLines = 0
    var horizontalSpacing: Int = 0
    var verticalSpacing: Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The right limit for content; item views are given width minus the start padding.
        val width = parentWidth - paddingRight
        var x = paddingStart
        var y = paddingTop
        var maxHeight = 0
        var lines = 1
        var childCount = 0
        val size = adapter!!.items?.size ?: 0
        for (i in 0 until size) {
            // Child i is passed as the view to reuse, so the item at a given index keeps its view
            // between passes.
            val itemView = adapter!!.getView(i, getChildAt(i), this)
            itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            // An item wider than the whole line is measured again at exactly the line width.
            if (itemView.measuredWidth > width - paddingStart) {
                itemView.measure(MeasureSpec.makeMeasureSpec(width - paddingStart, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            }
            val measuredWidth = itemView.measuredWidth
            val measuredHeight = itemView.measuredHeight
            // Wrap to a new line unless the line limit is reached
            if (x != paddingStart && x + measuredWidth > width) {
                // maxLines defaults to 0, so the first wrap then stops at one line. Later items
                // are not added, and their old children are removed below.
                if (lines >= maxLines) {
                    break
                }
                x = paddingStart
                y += maxHeight + verticalSpacing
                maxHeight = measuredHeight
                lines++
            }
            // For example, at width 300 with no padding and spacing 10, items of width 120 sit at
            // x 0 and 130. The third would end at 380, so it wraps to a new line.
            maxHeight = Math.max(maxHeight, measuredHeight)
            childCount++
            maps[itemView] = Rect(x, y, Math.min(x + measuredWidth, width), y + measuredHeight)
            x += measuredWidth + horizontalSpacing
            if (itemView.parent == null) {
                addView(itemView)
            }
        }
        // Remove surplus children from the end
        val size2 = getChildCount()
        // Removes the extra children and their rectangles, last first.
        while (childCount < size2) {
            maps.remove(getChildAt(getChildCount() - 1))
            removeViewAt(getChildCount() - 1)
            childCount++
        }
        val map = HashMap<String?, Int>()
        // A single line reports the width it used, which includes the trailing spacing. More than
        // one line reports the full line width.
        map[widthKey] = if (lines == 1) x else width
        map[heightKey] = y + maxHeight + paddingBottom
        map[rowCountKey] = lines
        // EXACTLY keeps the spec size, UNSPECIFIED uses content size, AT_MOST uses content size up
        // to the spec size.
        parentWidth = if (widthMode != MeasureSpec.AT_MOST) {
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                if (widthMode != MeasureSpec.EXACTLY) {
                    0
                } else parentWidth
            } else map[widthKey] ?: 0
        } else Math.min(map[widthKey] ?: 0, parentWidth)
        parentHeight = if (heightMode != MeasureSpec.AT_MOST) {
            if (heightMode != MeasureSpec.UNSPECIFIED) {
                if (heightMode != MeasureSpec.EXACTLY) {
                    0
                } else parentHeight
            } else map[heightKey] ?: 0
        } else Math.min(map[heightKey] ?: 0, parentHeight)
        setMeasuredDimension(parentWidth, parentHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (maps.containsKey(view)) {
                val rect = maps[view] as Rect
                view.layout(rect.left, rect.top, rect.right, rect.bottom)
            }
        }
    }
}
