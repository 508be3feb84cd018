/*
 * Adds nothing to ArticleLoggableViewModel; it only passes both list update helpers to it.
 */
package com.tallatia.editorial.viewmodel

import unnamed.ArticleLoggableViewModel
import unnamed.ListUpdateSink

class GeneralListViewModel(
    articleLoggableHelper: ListUpdateSink,
    featureBannerLoggableHelper: ListUpdateSink
) : ArticleLoggableViewModel(articleLoggableHelper, featureBannerLoggableHelper)
