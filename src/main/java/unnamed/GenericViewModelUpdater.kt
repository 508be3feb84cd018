package unnamed

import com.tallatia.editorial.generic.GenericViewModel

class GenericViewModelUpdater(private val viewModel: GenericViewModel) : Function1<ViewState?, Unit> {
    override fun invoke(result: ViewState?) {
        // Forwards each result unchanged to menuItemsLiveData, including null.
        viewModel.menuItemsLiveData.setValue(result)
    }
}
