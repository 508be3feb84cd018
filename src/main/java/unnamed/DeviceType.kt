package unnamed

import android.content.Context
import com.tallatia.editorial.life.HBUtil

/** The device class, from the screen size (HBUtil). */
object DeviceType {
    fun isTablet(context: Context): Boolean = HBUtil.isTablet(context)
}
