package unnamed

import androidx.paging.PagingData as ViewState
import com.tallatia.editorial.generic.GenericViewModel

class GenericViewModelUpdater(private val viewModel: GenericViewModel) : Function1<ViewState<ItemViewObject>?, Unit> {
    override fun invoke(result: ViewState<ItemViewObject>?) {
        // Forwards each result unchanged to menuItemsLiveData, including null.
        viewModel.menuItemsLiveData.setValue(result)
    }
}
