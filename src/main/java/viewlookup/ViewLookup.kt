/*
 * Searches each direct child's subtree with findViewById in child order and returns the first hit;
 * a root that isn't a ViewGroup gives null.
 */
package viewlookup

import android.view.View
import android.view.ViewGroup

object ViewLookup {
    /** The first view below root, root itself left out, that has this id, or null. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            root.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }
}
