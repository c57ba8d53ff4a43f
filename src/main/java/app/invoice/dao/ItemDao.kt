/*
 * Field separator rows: inserted one at a time, all cleared together, and observed as a flow of
 * nullable strings.
 */
package app.invoice.dao;

import app.entity.DFFieldSeparatorEntity;
import kotlinx.coroutines.flow.Flow;

public interface ItemDao {

    suspend fun deleteAllItems()

    /**
     * insertItem takes a DFFieldSeparatorEntity, not an ItemEntity.
     */
    suspend fun insertItem(user: DFFieldSeparatorEntity)
    
    fun observeItems(): Flow<List<String?>>
}
