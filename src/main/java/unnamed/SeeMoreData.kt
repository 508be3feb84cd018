package unnamed

import com.zensatix.sdk.api.model.common.BaseLink

/**
 * link may be null; shouldShowSeeMore is carried separately from it.
 */
data class SeeMoreData(
    val link: BaseLink?,
    val sectionType: DropListType,
    val shouldShowSeeMore: Boolean
)
