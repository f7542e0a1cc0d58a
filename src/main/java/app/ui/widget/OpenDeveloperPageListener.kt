package app.ui.widget

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.group.push.ResourceIds
import com.quamevel.kutogroup.view.KTViewGroupLogo

class OpenDeveloperPageListener(private val logo: KTViewGroupLogo): View.OnClickListener {
    /**
     * Opens a store developer page through a VIEW intent that only the given store package may
     * handle, then hides the logo's corner view. If anything fails, including a missing handler,
     * the corner stays visible.
     */
    override fun onClick(view: View) {
        try {
            val context = view.context as Activity
            val intent = Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"))
            intent.setPackage("com.android.vending")
            context.startActivity(intent)
            val v = logo.findViewById<View>(ResourceIds.v_group_corner)!!
            v.visibility = View.GONE
        } catch (e: Exception) {
            // ignored
        }

    }

}
