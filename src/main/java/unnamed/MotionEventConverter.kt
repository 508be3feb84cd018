/*
 * Turns Android MotionEvents into PointerInputEvents and gives each platform pointer id a Long id
 * that stays the same while the pointer is tracked. The id maps and counters persist between
 * calls, so one converter must see a view's events in order. A cancel, or a single-pointer event
 * whose tool type or source differs from the last one, clears the maps. Each call refills the
 * pointers list with one PointerInput per pointer, then forgets lifted pointers and pointers
 * absent from the event.
 */
package unnamed

import android.os.Build
import android.util.SparseBooleanArray
import android.util.SparseLongArray
import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView

class MotionEventConverter {
    /**
     * Only ever incremented, so a Long id is never handed out twice by one converter, even after
     * the maps are cleared.
     */
    var nextId: Long = 0L
    /**
     * Platform pointer id to assigned Long id; an entry lives from first sight until the pointer
     * lifts or disappears from an event.
     */
    val pointerIds = SparseLongArray()
    /**
     * Platform ids of mouse downs and hovering pointers. These are reported with stylusPointer
     * true and keep their mapping when lifted.
     */
    val stylusPointerIds = SparseBooleanArray()
    /**
     * Reused on every call and cleared before it is refilled.
     */
    val pointers = mutableListOf<PointerInput>()
    /**
     * Both start at -1, so the first single-pointer event counts as a change and clears the
     * (empty) maps.
     */
    var lastToolType = -1
    var lastSource = -1

    fun convert(motionEvent: MotionEvent, timeMapper: TimeMapper): PointerInputEvent? {
        val actionMasked = motionEvent.actionMasked

        // A cancel drops all mappings and produces no event; nextId keeps counting, so later ids
        // stay fresh.
        if (actionMasked == MotionEvent.ACTION_CANCEL) {
            pointerIds.clear()
            stylusPointerIds.clear()
            return null
        }

        // Only single-pointer events are compared. Example: going from a finger to a mouse with
        // one pointer starts fresh mappings.
        if (motionEvent.pointerCount == 1) {
            val toolType = motionEvent.getToolType(0)
            val source = motionEvent.source
            if (toolType != lastToolType || source != lastSource) {
                lastToolType = toolType
                lastSource = source
                stylusPointerIds.clear()
                pointerIds.clear()
            }
        }

        // Assign locally-unique IDs to each pointer
        when (motionEvent.actionMasked) {
            // A down that is already mapped keeps its id. Only the pointer named by actionIndex is
            // assigned here.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                val index = motionEvent.actionIndex
                val id = motionEvent.getPointerId(index)
                if (pointerIds.indexOfKey(id) < 0) {
                    pointerIds.put(id, nextId++)
                    if (motionEvent.getToolType(index) == MotionEvent.TOOL_TYPE_MOUSE) {
                        stylusPointerIds.put(id, true)
                    }
                }
            }
            // Hover enter always concerns pointer index 0.
            MotionEvent.ACTION_HOVER_ENTER -> {
                motionEvent.getPointerId(0).let { actionId ->
                    if (pointerIds.indexOfKey(actionId) < 0) {
                        pointerIds.put(actionId, nextId++)
                    }
                }
            }
        }

        val isHoverEvent = motionEvent.actionMasked in listOf(
            MotionEvent.ACTION_HOVER_MOVE,
            MotionEvent.ACTION_HOVER_ENTER,
            MotionEvent.ACTION_HOVER_EXIT
        )
        val isScrollEvent = motionEvent.actionMasked == MotionEvent.ACTION_SCROLL
        // Hovering pointers get marked, so they keep their id when lifted. They are also never
        // reported as down.
        if (isHoverEvent) {
            val id = motionEvent.getPointerId(motionEvent.actionIndex)
            stylusPointerIds.put(id, true)
        }

        // Index of the pointer being lifted, which is reported as not down. ACTION_UP concerns the
        // last remaining pointer, so its index is 0.
        val removePointerIndex = when (actionMasked) {
            MotionEvent.ACTION_POINTER_UP -> motionEvent.actionIndex

            MotionEvent.ACTION_UP -> 0

            else -> -1
        }

        pointers.clear()

        // Example: a POINTER_UP with actionIndex 1 on a two-finger event reports pointer 0 as down
        // and pointer 1 as up.
        for (i in 0 until motionEvent.pointerCount) {
            // A scroll event only counts as down while some button is pressed
            val down = !isHoverEvent && i != removePointerIndex &&
                (!isScrollEvent || motionEvent.buttonState != 0)

            val pointerId = motionEvent.getPointerId(i)
            val indexOfKey = pointerIds.indexOfKey(pointerId)
            // Pointers seen without a prior down, such as moves after a reset, get a new id the
            // first time they appear.
            val id = if (indexOfKey >= 0) {
                pointerIds.valueAt(indexOfKey)
            } else {
                nextId++.also { pointerIds.put(pointerId, it) }
            }
            val pressure = motionEvent.getPressure(i)

            // This local position is used directly only in the pre-API 29 branch, for pointers
            // after the first.
            var coordinates = PackedOffset.pack(motionEvent.getX(i), motionEvent.getY(i))

            val cursor: Long
            // The first pointer takes its cursor from rawX/rawY. On API 29 and later, other
            // pointers use PointerApi29.rawPosition. Before that there is no raw position for
            // them, so the cursor is computed from the local position through the view's M.
            if (i == 0) {
                cursor = PackedOffset.pack(motionEvent.rawX, motionEvent.rawY)
                coordinates = (timeMapper as AndroidComposeView).f(cursor)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cursor = PointerApi29.rawPosition(motionEvent, i)
                coordinates = (timeMapper as AndroidComposeView).f(cursor)
            } else {
                cursor = (timeMapper as AndroidComposeView).M(coordinates)
            }

            // Tool type mapped to the pointer type code
            val type = when (motionEvent.getToolType(i)) {
                MotionEvent.TOOL_TYPE_STYLUS -> 3
                MotionEvent.TOOL_TYPE_ERASER -> 4
                MotionEvent.TOOL_TYPE_MOUSE -> 2
                MotionEvent.TOOL_TYPE_FINGER -> 1
                else -> 0
            }

            // Samples with NaN or infinite coordinates are skipped, so the history can be shorter
            // than historySize.
            val historical = ArrayList<HistoricalChange>(motionEvent.historySize)
            for (index in 0 until motionEvent.historySize) {
                val x = motionEvent.getHistoricalX(i, index)
                val y = motionEvent.getHistoricalY(i, index)
                if (!x.isInfinite() && !x.isNaN() && !y.isInfinite() && !y.isNaN()) {
                    historical.add(
                        HistoricalChange(
                            timeMillis = motionEvent.getHistoricalEventTime(index),
                            coordinates = PackedOffset.pack(x, y)
                        )
                    )
                }
            }

            val scroll = if (isScrollEvent) {
                val x = motionEvent.getAxisValue(MotionEvent.AXIS_HSCROLL)
                // The vertical axis is negated. Adding 0.0f turns -0.0 into +0.0, so no vertical
                // scroll packs as positive zero.
                val y = -motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL) + 0.0f
                PackedOffset.pack(x, y)
            } else {
                Offset.Unspecified
            }

            // Pointers that are not marked default to false.
            val stylusPointer = stylusPointerIds[motionEvent.getPointerId(i), false]

            pointers.add(
                PointerInput(
                    id = id,
                    timeMillis = motionEvent.eventTime,
                    cursor = cursor,
                    coordinates = coordinates,
                    down = down,
                    pressure = pressure,
                    type = type,
                    stylusPointer = stylusPointer,
                    historical = historical,
                    scroll = scroll
                )
            )
        }

        // Forget a lifted pointer unless it is marked in stylusPointerIds.
        if (
            (motionEvent.actionMasked == MotionEvent.ACTION_POINTER_UP ||
                motionEvent.actionMasked == MotionEvent.ACTION_UP)
        ) {
            // For both up actions, actionIndex names the pointer that left.
            val pointerId = motionEvent.getPointerId(motionEvent.actionIndex)
            if (!stylusPointerIds.get(pointerId, false)) {
                pointerIds.delete(pointerId)
                stylusPointerIds.delete(pointerId)
            }
        }

        // Sweep for pointers missing from the event. Example: with mappings for ids {0, 1, 2} and
        // an event holding ids 0 and 2, id 1 is removed. Walking backwards keeps removeAt indices
        // valid.
        if (pointerIds.size() > motionEvent.pointerCount) {
            for (i in pointerIds.size() - 1 downTo 0) {
                val id = pointerIds.keyAt(i)
                if (!(0 until motionEvent.pointerCount).any { index ->
                        motionEvent.getPointerId(index) == id
                    }) {
                    pointerIds.removeAt(i)
                    stylusPointerIds.delete(id)
                }
            }
        }

        // The event and every pointer carry the same eventTime.
        return PointerInputEvent(
            eventTime = motionEvent.eventTime,
            pointers = pointers,
            motionEvent = motionEvent
        )
    }
}
