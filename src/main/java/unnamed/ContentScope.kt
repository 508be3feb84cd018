/*
 * Holds a composable lambda together with a bit field and lookup maps, and reports to an optional
 * sink; release hands the scope to the sink, then clears the sink and both maps.
 */
package unnamed

import androidx.compose.runtime.Composer

class ContentScope(
	var sink: Sink?
) : ComposableContentHolder, Invalidatable {
	
	var flags = 0
	var slotIndex: SlotIndex? = null
	@JvmField
	var content: ((Composer, Int) -> Unit)? = null
	var identityMap: IdentityIntMap? = null
	var booleanFlags: IdentityValueMap<StateKey<*>, Any>? = null
	var index = 0
	
	override fun setContent(content: (Composer, Int) -> Unit) {
		this.content = content
	}
	
	/**
	 * False when slotIndex is null, even if a sink is present.
	 */
	val isAssignedInSink: Boolean
		get() = sink != null && slotIndex?.isAssigned ?: false
	
	// A missing sink or a result of 0 both yield 1
	fun indexOfIn(value: Any?): Int {
		return sink?.indexOf(this, value)?.takeIf { it != 0 } ?: 1
	}
	
	fun release() {
		if (sink != null) sink!!.register(this)
		sink = null
		identityMap = null
		booleanFlags = null
	}
	
	fun setFlag(value: Boolean) {
		if (value) {
			// Sets or clears only bit 0x20 and keeps every other bit.
			flags = flags or 0x20
		} else {
			flags = flags and 0x20.inv()
		}
	}
	
	override fun invalidate() {
		// Does nothing after release, because the sink is then null.
		if(sink != null) sink!!.indexOf(this, null)
	}
}
