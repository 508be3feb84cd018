/*
 * Mutable holder that pairs an Option with its two selection flags.
 */
package unnamed

import com.zensatix.sdk.api.model.hbeditorial.tradingPost.Option

data class TempFilterOption(
  var isSelected: Boolean,
  var isMultipleSelection: Boolean,
  var option: Option
)
