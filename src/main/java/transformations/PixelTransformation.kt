/*
 * Linear elevation: 16 px given and progress 0.25 yield 4 px, and a hidden menu leaves elevation
 * at 0.
 */
package transformations

import android.view.View

/** Raises the content's elevation up to the given pixels as the menu opens. */
class PixelTransformation(private val elevation: Float) : RootTransformation {
    override fun transform(progress: Float, rootView: View) {
        rootView.elevation = elevation * progress
    }
}
