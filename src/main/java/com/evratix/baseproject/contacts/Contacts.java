package com.evratix.baseproject.contacts;

import android.content.Context;

/**
 * <p> This class allows to query android contacts database:
 * you can query single elements (emails, phones, addresses...)
 * using {@link #getQuery()}, and instances of Address, Email,
 * Event, PhoneNumber... will be returned.
 * <p> It is mandatory to call {@link #initialize(android.content.Context)}
 * before using the class.
 */
public final class Contacts {
    private static Context context;


    private Contacts(){
    }


    /**
     * <p> You can call this method to initialize the library.
     *
     * @param context The context you want to use to read
     *                the contact database. Often it will be
     *                the application context. It can't be null.
     */
    public static void initialize(Context context){
        // Only the application context is kept, so the static field does not hold on to an
        // Activity.
        Contacts.context = context.getApplicationContext();
    }


    public static Query getQuery(){
        // Any query made before initialize fails fast here.
        if(context == null)
            throw new IllegalStateException("Contacts library not initialized");
        return new Query(context);
    }
}
