package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Build

internal object TypefaceLoader {

    /**
     * Load font from resource or font provider depending on platform SDK_INT.
     */
    fun loadTypeface(
        font: FontSpec,
        applicationContext: Context
    ): Typeface {
            // SDK 26 and above use FontProviderLoader; older versions use ResourceFonts.
            return if (Build.VERSION.SDK_INT >= 26) {
                FontProviderLoader.load(applicationContext, font)
            } else {
                // Throws NullPointerException if getFont returns null.
                ResourceFonts.getFont(applicationContext, font.resId)!!
            }
        }
}
