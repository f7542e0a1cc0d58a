/*
 * Finds the ViewPager that belongs to a KTViewIndicator and registers the indicator on it as a
 * page change listener. As a () -> ViewPager it can be passed wherever a pager supplier is
 * expected. The search checks the indicator's siblings outward from its own position, then the
 * direct children of each further ancestor up to the root.
 */
package app.ui.booster

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.quamevel.vpn.global.view.KTViewIndicator

class ViewPagerFinder(private val indicator: KTViewIndicator) : () -> ViewPager {
    override fun invoke(): ViewPager {
        // If no ViewPager is found on the way to the root, findPager returns null and this throws,
        // so the indicator must already sit in a hierarchy that holds one.
        val pager = findPager()!! as ViewPager
        pager.addOnPageChangeListener(indicator)
        return pager
    }

    private fun findPager(): View? {
        var right: View = indicator

        // siblings of the indicator first, nearest ones first
        if (right.parent != null && right.parent is View) {
            val parent = right.parent as ViewGroup
            val childCount = parent.childCount

            var lastChildIndexLeft = 0
            var lastChildIndexRight = 0
            // With the indicator at index 2 of five children, right starts at 3 and left at 1, so
            // the siblings are checked in the order 1, 3, 0, 4.
            for (i in 0 until childCount) {
                if (parent.getChildAt(i) == right) {
                    lastChildIndexRight = i + 1
                    lastChildIndexLeft = lastChildIndexRight - 2
                    break
                }
            }

            while (lastChildIndexRight < parent.childCount || lastChildIndexLeft >= 0) {
                if (lastChildIndexLeft >= 0) {
                    if (parent.getChildAt(lastChildIndexLeft) is ViewPager) {
                        return parent.getChildAt(lastChildIndexLeft)
                    }
                    lastChildIndexLeft--
                }
                if (lastChildIndexRight < parent.childCount) {
                    if (parent.getChildAt(lastChildIndexRight) is ViewPager) {
                        return parent.getChildAt(lastChildIndexRight)
                    }
                    lastChildIndexRight++
                }
            }
            // The parent's children are already checked, so the ancestor loop starts with the
            // grandparent's children.
            right = right.parent as View
        }

        // then the direct children of every further ancestor
        while (right.parent != null && right.parent is View) {
            right = right.parent as View
            val group = right as ViewGroup
            for (i in 0 until group.childCount) {
                if (group.getChildAt(i) is ViewPager) {
                    return group.getChildAt(i)
                }
            }
        }
        return null
    }
}
