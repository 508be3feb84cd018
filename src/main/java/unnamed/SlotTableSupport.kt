package unnamed

import androidx.compose.runtime.ComposeRuntimeError

val releaseSlotsAction: Function3<Applier<*>, SlotWriter, RememberManager, Unit> =
  { _, slots, rememberManager ->
    slots.releaseRememberedValues(rememberManager)
  }

val leaveSlotsAction: Function3<Applier<*>, SlotWriter, RememberManager, Unit> =
  { _, slots, _ ->
    slots.endGroup()
  }

val skipGroupsAction: Function3<Applier<*>, SlotWriter, RememberManager, Unit> =
  { _, slots, _ ->
    slots.skipGroup()
  }

val resetIndexAction: Function3<Applier<*>, SlotWriter, RememberManager, Unit> =
  { _, slots, _ ->
    slots.restoreCurrentGroupEnd(0)
  }

// Moves the writer back to the start of the table; not allowed while inserting.
val resetSlotsAction: Function3<Applier<*>, SlotWriter, RememberManager, Unit> =
  { _, slots, _ ->
    if (slots.insertCount != 0) composeInternalError("Cannot reset when inserting")
    slots.updateMarks()
    slots.currentGroup = 0
    slots.currentGroupEnd = slots.capacity - slots.groupGapLength
    slots.currentSlot = 0
    slots.currentSlotEnd = 0
    slots.nodeCount = 0
  }

val providerKey = OpaqueKey("provider")
val providerGroupKey = OpaqueKey("provider")
val compositionLocalMapKey = OpaqueKey("compositionLocalMap")
val providerValuesKey = OpaqueKey("providerValues")
val providersKey = OpaqueKey("providers")
val referenceKey = OpaqueKey("reference")

/**
 * Returns the invalidation found at or after [start] in this sorted list if its location is
 * before [end], or `null` otherwise.
 */
fun List<DerivedInvalidation>.findDerivedInvalidation(
  start: Int,
  end: Int
): DerivedInvalidation? {
  var firstLocation = findFirstDerivedInvalidation(this, start)
  // A negative search result encodes the insertion point. For example, -3 becomes index 2.
  if (firstLocation < 0) firstLocation = -(firstLocation + 1)
  // Only the first entry at or after start is compared with end, so the list must be sorted by
  // location.
  if (firstLocation < size) {
    val invalidation = get(firstLocation)
    if (invalidation.location < end) return invalidation
  }
  return null
}

/**
 * Binary search of [list] by location. Returns the index of an invalidation at [location], or
 * `-(insertion point + 1)` if there is none.
 */
fun findFirstDerivedInvalidation(list: List<DerivedInvalidation>, location: Int): Int {
  var low = 0
  var high = list.size - 1
  while (low <= high) {
    // The unsigned shift halves the sum without turning negative if low + high overflows.
    val mid = (low + high) ushr 1
    val comparison = list[mid].location.compareTo(location)
    when {
      comparison < 0 -> low = mid + 1
      comparison > 0 -> high = mid - 1
      else -> return mid
    }
  }
  // Adding 1 keeps the result negative even when the insertion point is 0.
  return -(low + 1)
}

/**
 * Removes all derived invalidations in the range [start, end) from [this] list.
 */
fun MutableList<DerivedInvalidation>.removeDerivedInvalidations(
  start: Int,
  end: Int
) {
  var index = findFirstDerivedInvalidation(this, start)
  if (index < 0) index = -(index + 1)
  while (index < size) {
    val invalidation = get(index)
    if (invalidation.location >= end) return
    // The index is not advanced, because removing an entry shifts the next one into this position.
    removeAt(index)
  }
}

// Adds the nodes of [group], or of its nearest node descendants, to [nodes].
fun SlotReader.collectNodesFrom(nodes: MutableList<Any?>, group: Int) {
  // A node group is collected whole, and its children are not visited.
  if (groups.isNodeAt(group)) {
    nodes.add(node(group))
  } else {
    val end = group + groups.groupSizeAt(group)
    var child = group + 1
    while (child < end) {
      collectNodesFrom(nodes, child)
      // Stepping by the child's size moves to the next sibling and skips its descendants.
      child += groupSize(child)
    }
  }
}

/**
 * This always throws. The Nothing return type lets callers use it where a value is expected.
 */
internal fun composeInternalError(message: String): Nothing {
  throw ComposeRuntimeError(
    "Compose Runtime internal error. Unexpected or incorrect use of the Compose " +
        "internal runtime API ($message). Please report to Google or use " +
        "https://goo.gle/compose-feedback"
  )
}

// Hands every slot of the current group to the remember manager, then removes the group.
fun SlotWriter.releaseRememberedValues(rememberManager: RememberManager) {
  val start = dataIndex(groups, groupIndexToAddress(currentGroup))
  // The end is the address just past groupSize groups, so the range covers the group and all its
  // descendants.
  val end = dataIndex(groups, groupIndexToAddress(groupSize(currentGroup) + currentGroup))
  val slots = SlotIterator(start, end, this)
  while (slots.hasNext()) {
    val slot = slots.next()
    // A slot can match more than one of these types, so each check runs on its own rather than as
    // an else-if.
    if (slot is ReleasedValue) {
      rememberManager.releasing(slot)
    }
    if (slot is RememberObserver) {
      rememberManager.forgetting(slot)
    }
    if (slot is RecomposeScopeImpl) {
      slot.release()
    }
  }
  // The group is removed only after every one of its slots has been handed over.
  removeGroup()
}

fun composeCheck(value: Boolean) {
  if (!value) composeInternalError("Check failed")
}
