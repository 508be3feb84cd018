/*
 * Picks FontFactory on API 28 (P) and newer, and LegacyFontFactory below that.
 */
package unnamed

import android.os.Build

class FontFactoryHolder {
     val fontFactory: TypefaceLoader2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         FontFactory()
     } else {
         LegacyFontFactory()
     }
}
