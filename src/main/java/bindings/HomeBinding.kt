package bindings

import android.view.View

/** The home screen's views: the root, the drawer layout and the content binding. */
class HomeBinding(val root: View, val drawer: View, val content: Any)
