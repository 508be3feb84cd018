/*
 * Declares a single-method callback that applies a float matrix to a nullable View.
 */
package unnamed

import android.view.View

public fun interface ViewTransform {
    public fun applyTransform(view: View?, matrix: FloatArray)
}
