package app.invoice.dao;

import app.invoice.data.ClearLocalDataContinuation;

import ih.i_2;

import java.util.List;

/**
 * Every call returns Object and takes a continuation as its last argument.
 */
public interface CustomerDao {
    Object deleteAll(ClearLocalDataContinuation continuation);

    Object getById(String str, i_2 continuation);

    Object deleteById(String str, i_2 continuation);

    Object insertAll(List list, i_2 continuation);
}
