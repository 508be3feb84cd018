// Stand-in for expo-modules-core's expo.modules.kotlin.views.ExpoView (npm only): the base of a native
// view, a plain layout that knows its AppContext.
package expo.modules.kotlin.views

import android.content.Context
import android.widget.FrameLayout
import expo.modules.kotlin.AppContext

open class ExpoView(context: Context, val appContext: AppContext) : FrameLayout(context)
