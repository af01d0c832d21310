/*
 * Comparator that orders items by a time string taken from each, newest first unless reversed is
 * set to false; subclasses supply the string for the first and the second operand.
 */
package com.evratix.thinksnsplus.utils;

import java.util.Comparator;

/*****倒叙*****/
public abstract class BaseTimeStringSortClass<D> implements Comparator<D> {
    private boolean reversed = true;

    public BaseTimeStringSortClass(boolean reversed) {
        this.reversed = reversed;
    }

    public BaseTimeStringSortClass() {
    }

    @Override
    public int compare(D obj1, D obj2) {
        if (reversed) {
            // Strings compare character by character, so e.g. "9:00" sorts after "10:00".
            return getData2Time(obj2).compareTo(getData1Time(obj1));
        } else {
            return getData1Time(obj1).compareTo(getData2Time(obj2));
        }
    }

    public abstract String getData1Time(D obj);

    public abstract String getData2Time(D obj);

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }
}
