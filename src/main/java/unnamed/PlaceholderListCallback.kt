package unnamed

/**
 * Forwards list-diff notifications to callback, shifting positions past the leading placeholders
 * and turning removals or inserts at either edge into PLACEHOLDER_TO_ITEM or ITEM_TO_PLACEHOLDER
 * change notifications.
 */
class PlaceholderListCallback<T>(
  val oldList: PlaceholderList<T>,
  val newList: PlaceholderList<T>,
  val callback: qm2
) : qm2 {
  /**
   * To handle [DiffUtil] semantics, we need to keep track of the list state as we process change
   * notifications.
   */
  var leadingState = State.UNUSED
  /**
   * leadingCount and trailingCount start from oldList and change as edge items are converted, so
   * later positions are shifted by the current count.
   */
  var leadingCount = oldList.leadingCount()

  var trailingState = State.UNUSED
  var trailingCount = oldList.trailingCount()

  /**
   * Item count without placeholders, used to tell whether an edit touches the trailing edge.
   */
  var size: Int = oldList.size()

  override fun a(position: Int, count: Int) {
    // Trailing is checked first, so a removal covering the whole list is handled as a trailing
    // edit.
    if (processTrailingChangesForRemove(position = position, count = count)) {
      // handled trailing edge changes
    } else if (processLeadingChangesForRemove(position = position, count = count)) {
      // handled leading edge changes
    } else {
      callback.a(position + leadingCount, count)
    }

    size -= count
  }

  private fun processTrailingChangesForRemove(position: Int, count: Int): Boolean {
    // Handle edits at the trailing end of the list
    if (position + count < size || trailingState == State.CONVERT_TO_ITEM) return false

    // The result is clamped at zero when newList has fewer trailing placeholders than remain.
    // Example: newList trailing 5, trailingCount 2, removing 4 gives 3 converted and 1 removed.
    val newTrailingCount =
      Math.min(newList.trailingCount() - trailingCount, count).let { if (it < 0) 0 else it }
    val countToTrailingEnd = count - newTrailingCount

    if (newTrailingCount > 0) {
      // Convert removed trailing items to placeholder notifications
      trailingState = State.CONVERT_TO_PLACEHOLDER
      callback.d(
        position + leadingCount,
        newTrailingCount,
        PlaceholderChange.ITEM_TO_PLACEHOLDER
      )

      // increase newly visible placeholders
      trailingCount += newTrailingCount
    }
    if (countToTrailingEnd > 0) {
      // The remaining removal starts after the range just converted to placeholders.
      callback.a(position + newTrailingCount + leadingCount, countToTrailingEnd)
    }

    return true
  }

  private fun processLeadingChangesForRemove(position: Int, count: Int): Boolean {
    // Handle edits at the leading end of the list
    if (position > 0 || leadingState == State.CONVERT_TO_ITEM) return false

    val newLeadingCount =
      Math.min(newList.leadingCount() - leadingCount, count).let { if (it < 0) 0 else it }
    val countToTrailingEnd = count - newLeadingCount

    // Removing first leaves the converted items starting at leadingCount for the change
    // notification below.
    if (countToTrailingEnd > 0) {
      callback.a(0 + leadingCount, countToTrailingEnd)
    }

    if (newLeadingCount > 0) {
      // Convert removed leading items to placeholder notifications
      leadingState = State.CONVERT_TO_PLACEHOLDER
      callback.d(
        0 + leadingCount,
        newLeadingCount,
        PlaceholderChange.ITEM_TO_PLACEHOLDER
      )

      // increase newly visible placeholders
      leadingCount += newLeadingCount
    }
    return true
  }

  override fun b(position: Int, count: Int) {
    if (processTrailingChangesForInsert(position = position, count = count)) {
      // handled trailing edge changes
    } else if (processLeadingChangesForInsert(position = position, count = count)) {
      // handled leading edge changes
    } else {
      callback.b(position + leadingCount, count)
    }
    size += count
  }

  private fun processTrailingChangesForInsert(position: Int, count: Int): Boolean {
    // Handle edits at the trailing end of the list
    if (position < size || trailingState == State.CONVERT_TO_PLACEHOLDER) return false

    val newTrailingCount = Math.min(count, trailingCount)
    val countToTrailingEnd = count - newTrailingCount

    if (newTrailingCount > 0) {
      // Convert trailing placeholders to item notifications
      trailingState = State.CONVERT_TO_ITEM
      callback.d(
        position + leadingCount,
        newTrailingCount,
        PlaceholderChange.PLACEHOLDER_TO_ITEM
      )

      // reduce remaining placeholders
      trailingCount -= newTrailingCount
    }

    if (countToTrailingEnd > 0) {
      callback.b(position + newTrailingCount + leadingCount, countToTrailingEnd)
    }

    return true
  }

  private fun processLeadingChangesForInsert(position: Int, count: Int): Boolean {
    // Handle edits at the leading end of the list
    if (position > 0 || leadingState == State.CONVERT_TO_PLACEHOLDER) return false

    val newLeadingCount = Math.min(count, leadingCount)
    val countToTrailingEnd = count - newLeadingCount

    if (newLeadingCount > 0) {
      // Convert leading placeholders to item notifications
      leadingState = State.CONVERT_TO_ITEM
      val payload = PlaceholderChange.PLACEHOLDER_TO_ITEM
      callback.d(
        0 - newLeadingCount + leadingCount,
        newLeadingCount,
        payload
      )

      // reduce leading placeholders
      leadingCount -= newLeadingCount
    }
    if (countToTrailingEnd > 0) {
      callback.b(0 + leadingCount, countToTrailingEnd)
    }
    return true
  }

  override fun c(fromPosition: Int, toPosition: Int) {
    // Moves and changes only need the leading shift, with no placeholder conversion.
    callback.c(fromPosition + leadingCount, toPosition + leadingCount)
  }

  override fun d(position: Int, count: Int, payload: Any?) {
    callback.d(position + leadingCount, count, payload)
  }
}

@JvmInline
value class State(private val ordinal: Int) {
  companion object {
    val UNUSED = State(1)
    val CONVERT_TO_PLACEHOLDER = State(2)
    val CONVERT_TO_ITEM = State(3)
  }
}
