/*
 * Runs each listed transformation in order on the same view, so a later one can overwrite
 * properties an earlier one set.
 */
package transformations

import android.view.View

/** Applies each transformation in turn. */
class CompositeTransformation(private val transformations: List<RootTransformation>) : RootTransformation {
    override fun transform(progress: Float, rootView: View) {
        for (transformation in transformations) transformation.transform(progress, rootView)
    }
}
