/*
 * Remote keys: looked up by repository id with a nullable result, inserted as a list, and deleted
 * by module or all together.
 */
package app.invoice.dao;

import app.entity.RemoteKeysEntity;

/**
 * Whatever its name says, this is the remote keys DAO; every call suspends.
 */
public interface CustomerDao {
    suspend fun clearAll()

    suspend fun getRemoteKeys(repoId: String?): RemoteKeysEntity?

    suspend fun deleteByModule(moduleConstant: String)

    suspend fun insertRemoteKeys(remoteKeys: List<RemoteKeysEntity>)
}
