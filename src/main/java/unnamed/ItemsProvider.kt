package unnamed

interface ItemsProvider {

    fun mapToItems(source: CallbackSource): List<ObservableItemsData.Item>
}
