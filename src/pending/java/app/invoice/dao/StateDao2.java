package app.invoice.dao;

import java.util.List;

import app.invoice.data.ClearLocalDataContinuation;
import ci.o0_2;
import ih.i_2;

/**
 * observeByCountry returns o0_2; the other three take a continuation.
 */
public interface StateDao2 {
    Object clearStates(ClearLocalDataContinuation clearLocalDataContinuation);

    Object findByCountry(String str, i_2 continuation);

    o0_2 observeByCountry(String str);

    Object insertStates(List list, i_2 continuation);
}
