package bindings

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/** The home screen's views: the root, the drawer layout and the content binding. */
class HomeBinding(val root: View, val drawer: DrawerLayout, val content: HomeContentBinding)
