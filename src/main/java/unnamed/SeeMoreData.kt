package unnamed

import com.zensatix.sdk.api.model.common.BaseLink

/**
 * seeMore may be null; shouldShowSeeMore is carried separately from it.
 */
data class SeeMoreData(
    val seeMore: BaseLink?,
    val sectionType: DropListType,
    val shouldShowSeeMore: Boolean
)
