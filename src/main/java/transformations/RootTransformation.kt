/*
 * The sliding menu calls this on every progress change with its content view.
 */
package transformations

import android.view.View

/** Changes the content view as the menu opens: progress 0 is hidden, 1 is open. */
interface RootTransformation {
    fun transform(progress: Float, rootView: View)
}
