/*
 * Pushes each PagingData it receives, null included, into viewModel.menuItemsLiveData with
 * setValue, which LiveData allows only on the main thread.
 */
package unnamed

import androidx.paging.PagingData
import com.tallatia.editorial.generic.GenericViewModel

class GenericViewModelUpdater(private val viewModel: GenericViewModel) : Function1<PagingData<ItemViewObject>?, Unit> {
    override fun invoke(result: PagingData<ItemViewObject>?) {
        viewModel.menuItemsLiveData.setValue(result)
    }
}
