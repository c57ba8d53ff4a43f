/*
 * A data-binding mapper whose collectDependencies reports exactly one dependency, the
 * base-adapters library mapper.
 */
package com.zoho.invoicegenerator;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list, sized for its single entry.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
