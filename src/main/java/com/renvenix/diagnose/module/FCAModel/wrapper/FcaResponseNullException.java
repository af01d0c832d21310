package com.renvenix.diagnose.module.FCAModel.wrapper;

public class FcaResponseNullException extends Exception {

    public FcaResponseNullException(final String s) {
        super(s);
    }
}
