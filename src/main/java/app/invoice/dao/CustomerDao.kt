package app.invoice.dao;

import app.entity.RemoteKeysEntity;

/**
 * Every call returns Object and takes a continuation as its last argument.
 */
public interface CustomerDao {
    suspend fun clearAll()

    suspend fun getRemoteKeys(repoId: String?): RemoteKeysEntity?

    suspend fun deleteByModule(moduleConstant: String)

    suspend fun insertRemoteKeys(remoteKeys: List<RemoteKeysEntity>)
}
