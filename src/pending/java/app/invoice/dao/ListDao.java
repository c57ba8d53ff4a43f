package app.invoice.dao;

import app.invoice.data.ClearLocalDataContinuation;
import signup.SignUpMapperContinuation;

import java.util.ArrayList;

/**
 * insertAll needs an ArrayList; observeAll returns without a continuation.
 */
public interface ListDao {
    Object clearAll(ClearLocalDataContinuation clearLocalDataContinuation);

    Object insertAll(ArrayList arrayList, SignUpMapperContinuation signUpMapperContinuation);

    ci.o0_2 observeAll();
}
