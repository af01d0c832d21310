package com.renvenix.diagnose.module.FCAModel.wrapper;

public class FcaNoProperFrameException extends Exception {

    public FcaNoProperFrameException(final String message) {
        super(message);
    }
}
