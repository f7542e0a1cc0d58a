package app.popup2

import android.view.View
import app.support.delegates.ViewIdDelegate

/** The view with [id] under this view, found on first use and kept. */
fun <T : View> View.view(id: Int) = ViewIdDelegate<T>({ this }, id)
