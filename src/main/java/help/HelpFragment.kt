/*
 * Help pager page whose view is a new TextView showing helpText. Set helpText before the view is
 * created, because later changes are not shown.
 */
package help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** One page of the home screen's help pager. */
class HelpFragment : Fragment() {
    var helpText: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply { text = helpText }
}
