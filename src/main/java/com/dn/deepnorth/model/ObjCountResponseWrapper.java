/*
 * Carries a list of ObjectCountingResponse values, kept as the same list reference the caller
 * passes in, beside two single ObjectCountingResponse fields with package access.
 */
package com.dn.deepnorth.model;

import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;

import java.util.List;

public class ObjCountResponseWrapper
{
    ObjectCountingResponse properties;
    ObjectCountingResponse zones;

    List<ObjectCountingResponse> list;

    public List<ObjectCountingResponse> getList() {
        return list;
    }

    public void setList(List<ObjectCountingResponse> list) {
        this.list = list;
    }
}
