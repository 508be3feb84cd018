/*
 * Records text changes in a singly linked list with the newest at head, sums their text lengths,
 * and drops the oldest entry once the sum exceeds maxLength.
 */
package unnamed

class TextHistory(
    val maxLength: Int = 100000
) {

    var head: Node? = null
    var lastMergeTime: Long? = null
    var pendingMerge: Boolean = false
    var totalLength: Int = 0
    var tail: Node? = null

    fun addChange(change: TextChange) {
        pendingMerge = false
        if (change == head?.value) return

        // When the new text matches the head's, the change replaces that entry in place; the
        // lengths are equal, so totalLength stays the same.
        if (change.text.text == head?.value?.text?.text) {
            head?.value = change
            return
        }

        head = Node(
            next = head,
            value = change
        )
        tail = null

        totalLength += change.text.text.length

        // Drop the oldest entry once the stored text exceeds the limit
        if (totalLength > maxLength && head?.next != null) {
            var previous = head
            while (previous?.next?.next != null) {
                previous = previous.next
            }
            previous?.next?.let { totalLength -= it.value.text.text.length }
            previous?.next = null
        }
    }

    class Node(var next: Node?, var value: TextChange)
}
