/*
 * Each invocation returns remoteDataSource.client.source.get(), calling get() anew every time
 * instead of keeping a result.
 */
package app.contact.paging;

import kotlin.jvm.functions.Function0;

public final class DatabaseProvider implements Function0 {
    public final CustomerRepositoryImpl remoteDataSource;

    public DatabaseProvider(CustomerRepositoryImpl remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invoke() {
        return this.remoteDataSource.client.source.get();
    }
}
