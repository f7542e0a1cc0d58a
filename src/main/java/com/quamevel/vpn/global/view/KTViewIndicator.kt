/*
 * Draws one filled bar, markWidth pixels wide and the full view height, whose left edge sits at
 * the current page offset times markWidth. As a ViewPager.OnPageChangeListener it moves the bar
 * smoothly during scrolls and snaps it to a whole page on selection. The pager, count and
 * markWidth are resolved lazily on first read, and a pre-draw listener is registered at
 * construction.
 */
package com.quamevel.vpn.global.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ui.booster.IndicatorPreDrawListener
import app.ui.booster.ViewPagerFinder
import unnamed.IndicatorCalculator

/**
 * Page indicator: a mark one page wide under the nearest ViewPager, following its scrolling.
 */
class KTViewIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs),
    ViewPager.OnPageChangeListener {
    val pager: ViewPager by lazy(ViewPagerFinder(this))
    val count: Int by lazy { IndicatorCalculator(0, this).invoke() as Int }
    private val markWidth: Int by lazy { IndicatorCalculator(1, this).invoke() as Int }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF009688.toInt() }
    /**
     * Measured in pages, not pixels.
     */
    private var offset = 0f

    init {
        viewTreeObserver.addOnPreDrawListener(IndicatorPreDrawListener(this))
    }

    fun setPosition(position: Int) {
        offset = position.toFloat()
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // During a drag from page 1 halfway to page 2, position 1 and positionOffset 0.5 give
        // offset 1.5.
        offset = position + positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) = setPosition(position)

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onDraw(canvas: Canvas) {
        val left = offset * markWidth
        canvas.drawRect(left, 0f, left + markWidth, height.toFloat(), paint)
    }
}
