/*
 * Serializable wrapper holding a list of X431PadDtoSoft results, kept and returned as the same
 * reference, null until setResult is called.
 */
package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;
import java.util.List;

public class SoftDetailInfo implements Serializable, Cloneable {

    private List<X431PadDtoSoft> result;

    public List<X431PadDtoSoft> getResult() {
        return result;
    }

    public void setResult(List<X431PadDtoSoft> result) {
        this.result = result;
    }
}
