package unnamed

import androidx.compose.ui.Modifier

/** Node that remembers the coordinates it was last placed with. */
internal abstract class CoordinatesModifierNode :
    Modifier.Node(), ModifierLocalReader, LayoutAwareNode, NodeMarker {

  /**
   * Last value from onLayoutChanged. It stays set after detach, so use attachedCoordinates for
   * live values.
   */
  var coordinates: NodeCoordinates? = null
  val layoutHandler: LayoutHandler = DefaultLayoutHandler(this)

  /**
   * Returns the coordinates of the layout this node is attached to, or null while they are
   * missing or not attached.
   */
  @Suppress("NOTHING_TO_INLINE")
  inline fun attachedCoordinates(): NodeCoordinates? = coordinates.takeIf { it?.isAttached() == true }

  override fun onLayoutChanged(coordinates: NodeCoordinates) {
    this.coordinates = coordinates
  }

  /**
   * This node provides no values.
   */
  override fun providedValues(): TextPathProvider = EmptyStateMap
  /**
   * Page size changes are ignored.
   */
  override fun setPageSize(value: Long) {}

  override fun <T> current(key: ValueHolder<T>): T? = StringUtils2.readLocal(this, key)
}
