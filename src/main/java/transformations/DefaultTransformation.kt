/*
 * Linear scale on both axes, from 1 at progress 0 to END_SCALE at 1; progress 0.5 gives 1 − 0.35 ×
 * 0.5 = 0.825.
 */
package transformations

import android.view.View

/** Scales the content down to END_SCALE as the menu opens. */
class DefaultTransformation : RootTransformation {
    override fun transform(progress: Float, rootView: View) {
        val scale = 1f - (1f - END_SCALE) * progress
        rootView.scaleX = scale
        rootView.scaleY = scale
    }

    companion object {
        const val END_SCALE = 0.65f
    }
}
