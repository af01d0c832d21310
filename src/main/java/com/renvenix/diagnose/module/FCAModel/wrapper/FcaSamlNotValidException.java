package com.renvenix.diagnose.module.FCAModel.wrapper;

public class FcaSamlNotValidException extends Exception
{
    public FcaSamlNotValidException (final String message, final int validStatusCode) {
        super(message);
    }
}
