/*
 * Wraps a single Android ColorFilter, exposed unchanged as nativeColorFilter.
 */
package unnamed

import android.graphics.ColorFilter

class ColorFilterWrapper(val nativeColorFilter: ColorFilter)
