/*
 * Resolves resources by id, preferring an entry with the same name and type from a theme package
 * when themeResources is set, and otherwise reading the app's own Resources. Each getter turns the
 * app id into its entry name and type, looks these up with getIdentifier in themePackageName, and
 * falls back to the original id when the lookup returns 0. Colour helpers at the end pick readable
 * notification text colours on releases before N.
 */
package app.device

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView
import app.jsonlog.Logger
import app.support.KtApi
import androidx.core.app.NotificationCompat
import java.io.InputStream
import java.util.LinkedList

object ResourceHelper {
    val resources: Resources
    @JvmField
    var themePackageName: String? = null
    @JvmField
    var themeResources: Resources? = null

    init {
        // Captured once from the application context when the object is first accessed.
        this.resources = KtApi.AppContext.getContext().resources
        LayoutInflater.from(KtApi.AppContext.getContext())
    }

    /**
     * Callers own the returned stream and must close it.
     */
    fun getRawStream(resId: Int): InputStream {
        if (themeResources != null) {
            val resourceId = themeResources!!.getIdentifier(resources.getResourceEntryName(resId), resources.getResourceTypeName(resId), themePackageName)
            return if (themeResources != null && resourceId > 0) themeResources!!.openRawResource(resourceId) else resources.openRawResource(resId)
        } else {
            return resources.openRawResource(resId)
        }
    }

    /**
     * Delegates to getString2 and, being JvmStatic, can be called from Java without going through
     * the object instance.
     */
    @JvmStatic
    fun getString(resId: Int): String = getString2(resId)

    fun getString2(resId: Int): String {
        if (themeResources != null) {
            val resourceId = themeResources!!.getIdentifier(resources.getResourceEntryName(resId), resources.getResourceTypeName(resId), themePackageName)
            return if (themeResources != null && resourceId > 0) themeResources!!.getString(resourceId) else resources.getString(resId)
        } else {
            return resources.getString(resId)
        }
    }

    /**
     * tintEnalbe is a colour resource id: any value above 0 is resolved through getColor, so it is
     * themed too, and applied as a SRC_ATOP filter, while the default -1 leaves the drawable
     * untinted.
     */
    fun getDrawable(resId: Int, tintEnalbe: Int = -1): Drawable? {
        var resId = resId
        var resources = resources

        if (themeResources != null) {
            val resourceId = themeResources!!.getIdentifier(resources.getResourceEntryName(resId), resources.getResourceTypeName(resId), themePackageName)
            if (resourceId > 0) {
                resources = themeResources!!
                resId = resourceId
            }
        }

        var drawable: Drawable? = null
        // The overload added in API 23 takes a Theme, and passing null applies none.
        if (Build.VERSION.SDK_INT >= 23) {
            drawable = resources.getDrawable(resId, null)
        } else {
            drawable = resources.getDrawable(resId)
        }
        if (drawable != null) {
            if (tintEnalbe > 0) {
                drawable.setColorFilter(getColor(tintEnalbe), PorterDuff.Mode.SRC_ATOP)
            }
        }
        return drawable
    }

    fun getColor(resId: Int): Int {
        var resId = resId
        var resources = resources

        if (themeResources != null) {
            val resourceId = themeResources!!.getIdentifier(resources.getResourceEntryName(resId), resources.getResourceTypeName(resId), themePackageName)
            if (resourceId > 0) {
                resources = themeResources!!
                resId = resourceId
            }
        }

        if (Build.VERSION.SDK_INT >= 23) {
            return resources.getColor(resId, null)
        } else {
            return resources.getColor(resId)
        }
    }

    fun getDimension(resId: Int): Float {
        if (themeResources != null) {
            val resourceId = themeResources!!.getIdentifier(resources.getResourceEntryName(resId), resources.getResourceTypeName(resId), themePackageName)
            return if (themeResources != null && resourceId > 0) themeResources!!.getDimension(resourceId) else resources.getDimension(resId)
        } else {
            return resources.getDimension(resId)
        }
    }

    fun getStringFormatted(resId: Int, vararg format: Any?): String {
        if (themeResources != null) {
            val resourceId = themeResources!!.getIdentifier(resources.getResourceEntryName(resId), resources.getResourceTypeName(resId), themePackageName)
            return if (themeResources != null && resourceId > 0) themeResources!!.getString(resourceId, *format) else resources.getString(resId, *format)
        } else {
            return resources.getString(resId, *format)
        }
    }

    fun isColorDark(color: Int): Boolean {
        // Inverts the weighted brightness: pure red gives 1 - 0.299 = 0.701 and counts as dark,
        // while mid grey 128,128,128 gives about 0.498 and counts as light.
        val darkness = 1 - (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114) / 255
        return darkness >= 0.5
    }

    /**
     * Walks the view tree breadth-first; each TextView whose colour is not -1 (opaque white)
     * overwrites the result, so it returns the last such colour in that order, or 0 when none is
     * found.
     */
    fun findFirstTextColor(view: ViewGroup): Int {
        var color = 0
        val list = LinkedList<ViewGroup>()
        list.add(view)
        while (list.size > 0) {
            val parent = list.first
            for (i in 0 until parent.childCount) {
                if (parent.getChildAt(i) is ViewGroup) {
                    list.add(parent.getChildAt(i) as ViewGroup)
                } else if (parent.getChildAt(i) is TextView) {
                    if ((parent.getChildAt(i) as TextView).currentTextColor != -1) {
                        color = (parent.getChildAt(i) as TextView).currentTextColor
                    }
                }
            }
            list.remove(parent)
        }
        return color
    }

    fun setNotificationTextColor(v: RemoteViews, resId: Int, hig: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val builder = NotificationCompat.Builder(KtApi.AppContext.getContext())
            val contentView = builder.build().contentView
            // A default notification's content layout is inflated only to read the system's text
            // colour; with no content view the method returns without touching v.
            val view = LayoutInflater.from(KtApi.AppContext.getContext()).inflate(if (contentView != null) contentView.layoutId else return, null as ViewGroup?)
            val tv = view.findViewById<View>(android.R.id.title) as TextView?

            val color = if (tv != null) {
                tv.currentTextColor
            } else {
                findFirstTextColor(view as ViewGroup)
            }
            // A dark system text colour selects black or #666666 and a light one selects white or
            // #999999, with hig choosing the stronger colour of each pair.
            v.setInt(resId, "setTextColor", Color.parseColor(if (isColorDark(color)) if (hig) "#000000" else "#666666" else if (hig) "#FFFFFF" else "#999999"))
        } else {
            Logger.instance.logInfo("setNotificationTextColor is deprecated after N")
        }
    }
}
