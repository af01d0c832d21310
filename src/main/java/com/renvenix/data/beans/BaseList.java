package com.renvenix.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A page of items in a BaseResult's data: the items sit under "list".
 */
public class BaseList<T> implements Serializable {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
