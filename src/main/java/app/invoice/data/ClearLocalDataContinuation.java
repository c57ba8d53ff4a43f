/*
 * Continuation that lets OrganizationLocalDataSourceImpl.clearLocalData suspend and resume: it
 * stores the value delivered on resumption and the state label, then re-enters clearLocalData with
 * itself.
 */
package app.invoice.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.core.database.datasource.signup.OrganizationLocalDataSourceImpl", f = "OrganizationLocalDataSourceImpl.kt", l = {83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 98, 99, 100, 101, 102}, m = "clearLocalData")
public final class ClearLocalDataContinuation extends ContinuationImpl {
    public OrganizationLocalDataSourceImpl savedSource;
    public boolean savedFlag;
    // Value or failure delivered when the suspended call resumes, read back by clearLocalData.
    public Object result;
    public int label;

    public final OrganizationLocalDataSourceImpl dataSource;

    public ClearLocalDataContinuation(OrganizationLocalDataSourceImpl dataSource, ContinuationImpl completion) {
        super(completion);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells clearLocalData that this continuation is being
        // resumed, so it continues from the saved state instead of creating a new continuation.
        this.label |= Integer.MIN_VALUE;
        return dataSource.clearLocalData(false, this);
    }
}
