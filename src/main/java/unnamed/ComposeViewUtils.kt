/*
 * Caches one animation scale state per Context and stores a parent ComposeNode in a View tag. The
 * state is fed by a flow built around a settings observer on a main-looper handler that watches
 * the global animator duration scale.
 */
package unnamed

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View

import com.zensatix.editorial.R

/**
 * Read and written only while synchronized on this map, inside getAnimationScaleFlow.
 */
val animationScaleFlows: MutableMap<Context, ReadOnlyState<Float>> = LinkedHashMap()

fun getAnimationScaleFlow(context: Context): ReadOnlyState<Float> {
    return synchronized(animationScaleFlows) {
        animationScaleFlows.getOrPut(context) {
            val contentResolver = context.contentResolver
            val animationScaleUri = Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE)
            val changes = ChannelFactory.create(-1)
            val handler = HandlerFactory.createAsync(Looper.getMainLooper())
            val observer = SettingsObserver(changes, handler)
            val settingsFlow = BlockFlow(
                AnimationScaleFlowBody(contentResolver, animationScaleUri, observer, changes, context, null)
            )
            val scope = SimpleScope(JobFactory.createJob().plus(MainDispatcherLoader.dispatcher))
            // The initial value reads the setting synchronously and falls back to 1.0 when it is
            // absent.
            FlowOperators.stateIn(
                settingsFlow,
                scope,
                WhileSubscribedStart(0L, Long.MAX_VALUE),
                Settings.Global.getFloat(
                    context.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1.0f
                )
            )
        }
    }
}

/**
 * Returns null when no tag is set or when the tag holds something other than a ComposeNode.
 */
fun View.getCompositionContext(): ComposeNode? =
    getTag(R.id.androidx_compose_ui_view_composition_context) as? ComposeNode

fun View.setCompositionContext(parent: ComposeNode?) {
    setTag(R.id.androidx_compose_ui_view_composition_context, parent)
}
