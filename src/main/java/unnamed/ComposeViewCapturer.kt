/*
 * Turns a Compose host view into child ViewNodes and redraws its root layout into an overlay
 * canvas. It reads the host's semantics owner, root layout node and dirty-layer list by
 * reflection. It then walks the semantics tree, adding one ViewNode per non-interop node and
 * collecting interop drawing IDs into visible or hidden lists. Some nodes have their measure
 * delegate's isPlaced flag cleared during the walk, and each of them is recorded. The finally
 * block sets those flags back, even when capture fails. Errors are logged and passed to the
 * injected handler instead of being thrown.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsNode
import com.microsoft.clarity.models.telemetry.ErrorType
import com.microsoft.clarity.models.viewhierarchy.ViewNode
import java.lang.ref.WeakReference
import java.util.ArrayList
import unnamed.ViewHierarchyCapture.ViewHierarchyInputs

internal class ComposeViewCapturer(private val errorHandler: (Exception, ErrorType) -> Unit) {

    /**
     * Its value is cast to CanvasHolder on each use; during a capture that holder's canvas is
     * swapped for the overlay and then put back.
     */
    private val drawingState = BannerDataParser(3)

    /**
     * placedLayers is local to one call, so nodes unplaced by one capture are restored by that
     * same capture's finally block.
     */
    fun captureComposeView(viewGroup: ViewGroup, parentMask: ViewNode, inputs: ViewHierarchyInputs) {
        val placedLayers = arrayListOf<LayoutInfo>()
        try {
            // dirtyLayers is optional: if the field is missing or is not a list, nothing is
            // invalidated afterwards. The list is held through weak references only.
            val dirtyLayersList =
                ReflectionCache.findField(viewGroup.javaClass.name, "dirtyLayers")?.get(viewGroup) as? MutableList<*>
            val dirtyLayers = dirtyLayersList?.map { WeakReference(it) }
            // semanticsOwner and root are required. If either field is missing, the !! throws, and
            // the catch reports it as a ComposeViewCapture error.
            val semanticsOwner =
                ReflectionCache.findField(viewGroup.javaClass.name, "semanticsOwner")!!.get(viewGroup) as SemanticsOwner
            val rootLayout =
                ReflectionCache.findField(viewGroup.javaClass.name, "root")!!.get(viewGroup) as LayoutInfo
            buildViewTree(semanticsOwner.rootSemanticsNode, parentMask, inputs, placedLayers)
            // These fixed IDs are appended once per capture, after the IDs collected by the walk.
            inputs.visibleLayerIds.add(999973)
            inputs.hiddenLayerIds.add(999974)
            val clarityOverlayCanvas = inputs.clarityOverlays

            // Draw into the overlay canvas, then put the original canvas back
            val currentCanvas = (drawingState.value as CanvasHolder).canvas
            (drawingState.value as CanvasHolder).setCanvas(clarityOverlayCanvas)
            drawLayoutNode(rootLayout, drawingState.value as CanvasHolder)
            (drawingState.value as CanvasHolder).setCanvas(currentCanvas)
            // Runs only after a successful draw; an exception earlier in the try skips
            // invalidation.
            if (dirtyLayers != null) { invalidateLayers(dirtyLayers) }
        } catch (e: Exception) {
            ClarityLog.debug("Exception in captureAndroidComposeView: $e")
            errorHandler(
                e,
                ErrorType.ComposeViewCapture
            )
        } finally {
            // Runs on success and on failure, so every node unplaced during the walk is marked
            // placed again.
            restorePlacedLayers(placedLayers)
        }
    }
    companion object {
        /**
         * Has two paths. A node whose layout node is a ViewLayoutNode with an interop view
         * produces no ViewNode: it is unplaced, its drawing ID may be recorded, and its children
         * attach to the same parent. Any other node becomes a ViewNode, which then serves as the
         * parent of its children.
         */
        private fun buildViewTree(
            node: SemanticsNode,
            parentMask: ViewNode,
            inputs: ViewHierarchyInputs,
            placedLayers: ArrayList<LayoutInfo>
        ) {
            val nodeInternal = node.layoutNode.takeIf { it is ViewLayoutNode }
            val holder = nodeInternal?.interopView

            val hideContentFlag =
                node.config.getOrNull(MaskingSemantics.ClarityMask)

            holder?.let { nodeWrapper ->
                hidePlacedLayer(node.layoutNode, placedLayers)
                when (hideContentFlag) {
                    true -> inputs.visibleLayerIds.add(nodeWrapper.uniqueDrawingId.toInt())
                    false -> inputs.hiddenLayerIds.add(nodeWrapper.uniqueDrawingId.toInt())
                    null -> {
                        // do nothing
                    }
                }
                node.children.forEach { child ->
                    buildViewTree(child, parentMask, inputs, placedLayers)
                }
                return
            }

            val isTextInputField =
                node.config.contains(SemanticsActions.SetText)

            val interactable =
                node.config.contains(SemanticsActions.OnClick)

            val textContent =
                node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text ?: ""

            // Role takes precedence over text input, which takes precedence over plain text. For
            // example, a node with both Role and Text is named from the role, not TextView.
            val className =
                when {
                    node.config.contains(SemanticsProperties.Role) ->
                        node.config.get(SemanticsProperties.Role).toString()

                    node.config.contains(SemanticsActions.SetText) ->
                        "EditText"

                    node.config.contains(SemanticsProperties.Text) ->
                        "TextView"

                    else ->
                        "Composable"
                }

            // A node is visible only if its parent is, it is not InvisibleToUser, and the
            // reflective isTransparent call does not return true. A method that can't be found
            // counts as not transparent.
            val isVisible =
                parentMask.visible &&
                    !(node.config.contains(SemanticsProperties.InvisibleToUser) ||
                        ReflectionCache.findMethod(
                            SemanticsNode::class.java.name,
                            "isTransparent${"$"}ui_release",
                        )?.invoke(node) as? Boolean == true)

            // Text nodes record the root-relative rectangle of their bounds coordinator. The
            // offset falls back to zero when the coordinator is missing or detached, and the size
            // falls back to zero when it is missing.
            val textPadding = if (node.config.contains(SemanticsProperties.Text)) {
                val lc = node.findCoordinatorToGetBounds()
                val relativeOffset = lc?.takeIf { it.isAttached }?.localToRoot(Offset.Zero) ?: Offset.Zero
                val size = node.findCoordinatorToGetBounds()?.measuredSize ?: IntSize.Zero
                Rect(relativeOffset, size.toSize())
            } else {
                Rect.ZERO
            }

            val bounds =
                if (isVisible) {
                    node.boundsInRoot
                } else {
                    Rect.ZERO
                }

            // Non-zero bounds are also required. For example, a node that passes the checks but
            // whose boundsInRoot equals Rect.ZERO is recorded as not visible.
            val visible = isVisible && bounds != Rect.ZERO

            // Text input fields are always masked. Otherwise a ClarityMask of true masks, and an
            // unset flag inherits the parent's isMasked. For example, a masked parent with flag
            // null gives masked, while a masked parent with flag false on a non-text node gives
            // unmasked.
            val keepMasked =
                parentMask.isMasked && hideContentFlag != false || isTextInputField || hideContentFlag == true

            // Text fields not explicitly masked with true are unplaced for the duration of the
            // capture.
            if (isTextInputField && hideContentFlag != true) {
                hidePlacedLayer(node.layoutNode, placedLayers)
            }
            // The node ID is -node.id - 10; for example, semantics id 5 becomes -15.
            val viewNode = ViewNode(
                -1,
                className,
                -node.id - 10,
                bounds.left.toInt(),
                bounds.top.toInt(),
                bounds.width().toInt(),
                bounds.height().toInt(),
                textPadding.left.toInt(),
                textPadding.top.toInt(),
                textPadding.width().toInt(),
                textPadding.height().toInt(),
                visible,
                interactable,
                false,
                false,
                null,
                null,
                textContent,
                keepMasked,
            )
            parentMask.addChildView(viewNode)
            // Children attach under this ViewNode and read its visibility and mask as their parent
            // state.
            node.children.forEach { childNode ->
                buildViewTree(
                    childNode,
                    viewNode,
                    inputs,
                    placedLayers
                )
            }
        }

        /**
         * Clears isPlaced on the node's measure-pass delegate and records the node for
         * restorePlacedLayers. Nodes that are not placed, or whose delegate or field can't be
         * found, are neither changed nor recorded. A second call for the same node finds it
         * already unplaced, so it adds no duplicate.
         */
        private fun hidePlacedLayer(layoutInfo: LayoutInfo, placedLayers: ArrayList<LayoutInfo>) {
            val paperDummyDelegate = ReflectionCache.findMethod(
                layoutInfo.javaClass.name,
                "getMeasurePassDelegate${"$"}ui_release",
            )?.invoke(layoutInfo)
            paperDummyDelegate?.let {
                val placedField = ReflectionCache.findField(it.javaClass.name, "isPlaced")
                if (placedField != null && placedField.get(it) as? Boolean == true) {
                    placedField.set(it, false)
                    placedLayers.add(layoutInfo)
                }
            }
        }

        /**
         * Sets isPlaced back to true only on delegates that still read false; nodes whose delegate
         * or field can't be found are skipped.
         */
        private fun restorePlacedLayers(placedLayers: ArrayList<LayoutInfo>) {
            placedLayers.forEach {
                val paperDummyDelegate = ReflectionCache.findMethod(
                    it.javaClass.name,
                    "getMeasurePassDelegate${"$"}ui_release",
                )?.invoke(it)
                paperDummyDelegate?.let { instance ->
                    val placedField = ReflectionCache.findField(instance.javaClass.name, "isPlaced")
                    if (placedField != null && placedField.get(instance) as? Boolean == false) {
                        placedField.set(instance, true)
                    }
                }
            }
        }

        /**
         * The save/restore pair in finally keeps canvas state from leaking even if drawing throws.
         * A missing draw method makes the !! throw, and that exception reaches the caller's catch.
         */
        private fun drawLayoutNode(layoutInfo: LayoutInfo, canvasHolder: CanvasHolder) {
            val canvas = canvasHolder.canvas
            canvas.save()

            try {
                val drawMethod = ReflectionCache.findMethod(
                        layoutInfo.javaClass.name,
                        "draw${"$"}ui_release",
                        GraphicsCanvas::class.java
                    )
                drawMethod!!.invoke(layoutInfo, canvasHolder)
            } finally {
                canvas.restore()
            }
        }

        // Invalidates the layers that were dirty before the capture
        private fun invalidateLayers(layers: List<WeakReference<*>>) {
            for (it in layers) {
                // Layers already garbage-collected are skipped, and layers without an invalidate
                // method are ignored.
                it.get()?.let { layer ->
                    ReflectionCache.findMethod(layer.javaClass.name, "invalidate")?.invoke(layer)
                }
            }
        }
    }
}
