/*
 * Creates a fresh CustomerSearchPagingSource for the fixed search string on every call, because a
 * Pager needs a new source after each invalidation.
 */
package app.contact.paging

import androidx.paging.PagingSource
import app.customer.remote.CustomerSearchPagingSource
import app.entity.CustomerEntity

class ContactPagingSourceFactory(
    private val owner:RemoteDataSource,
    private val searchString:String
): Function0<PagingSource<Int, CustomerEntity>>{
    override fun invoke(): PagingSource<Int, CustomerEntity> {
      return  CustomerSearchPagingSource(
          owner.settings,
          searchString
      )
    }
}
