package item.data

import androidx.paging.PagingSource
import app.entity.ItemEntity

/**
 * Gives the item list's pager its paging source: the item table, in offset order.
 */
class MediatorOwnerProvider(private val owner: ItemRepositoryImpl) : () -> PagingSource<Int, ItemEntity> {
    /**
     * A new source on every call, since Paging cannot reuse an invalidated one.
     */
    override fun invoke(): PagingSource<Int, ItemEntity> {
        return owner.source.items()
    }
}
