package unnamed

import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fills the brand list from the server's "brands" map (initial letter to its brands): per letter a
 * type-4 header and a type-0 row per brand, the header's position kept for the index bar.
 */
class TradingPostResponseCallback(private val viewModel: TradingPostBrandListViewModel) :
    Callback<GenericTradingPostResponse> {
    override fun onResponse(call: Call<GenericTradingPostResponse>, response: Response<GenericTradingPostResponse>) {
        val brands = response.body()?.brands ?: return
        with(viewModel) {
            items.clear()
            brandPositions.clear()
            brandNames.clear()
            brandLinks.clear()
            brands.keys.sorted().forEach { letter ->
                val links = brands[letter] ?: return@forEach
                brandPositions[letter] = items.size
                brandLinks[letter] = links
                items.add(ItemViewObject(4, letter))
                links.forEach { link ->
                    brandNames.add(link.name)
                    items.add(ItemViewObject(0, link))
                }
            }
            itemsLiveData.postValue(items)
        }
    }

    override fun onFailure(call: Call<GenericTradingPostResponse>, t: Throwable) {
    }
}
