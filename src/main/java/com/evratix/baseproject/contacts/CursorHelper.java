/*
 * Reads typed values from the current row of a Cursor. Each getter looks its column up by name and
 * returns null if the column is absent. The structured getters map the raw type code to an enum
 * and read the custom label column only when the type is CUSTOM.
 */
package com.evratix.baseproject.contacts;

import android.database.Cursor;

/**
 * <p> This class is used to read data from an android {@link Cursor}.
 * <p> It assumes that the cursor will be closed elsewhere.
 */
class CursorHelper{
    /**
     * Never moved or closed here; every getter reads whichever row the caller has positioned it
     * on.
     */
    private final Cursor c;


    public CursorHelper(Cursor c){
        this.c = c;
    }


    /**
     * The boxed return lets a column missing from the cursor (index -1) come back as null instead
     * of a default number.
     */
    private Integer getInt(Cursor c, String column){
        int index = c.getColumnIndex(column);
        if(index == -1) return null;
        return c.getInt(index);
    }


    private Long getLong(Cursor c, String column){
        int index = c.getColumnIndex(column);
        if(index == -1) return null;
        return c.getLong(index);
    }


    private String getString(Cursor c, String column){
        int index = c.getColumnIndex(column);
        if(index == -1) return null;
        return c.getString(index);
    }


    /**
     * Returns null when the main data1 text is missing, so callers can drop such rows; a missing
     * type becomes UNKNOWN.
     */
    public Address getAddress(){
        String address = getString(c, "data1");
        if(address == null) return null;

        Integer type = getInt(c, "data2");
        Address.Type addressType;
        if(type == null) addressType = Address.Type.UNKNOWN;
        else addressType = Address.Type.fromValue(type);

        String pobox = getString(c, "data5");
        String neigh = getString(c, "data6");
        String city = getString(c, "data7");
        String region = getString(c, "data8");
        String zip = getString(c, "data9");

        // Non-custom types go to the enum constructor; only CUSTOM switches to the label
        // constructor with data3.
        if(!addressType.equals(Address.Type.CUSTOM))
            return new Address(address,pobox,neigh,city,region,zip,addressType);

        String cName = getString(c, "data3");
        return new Address(address,pobox,neigh,city,region,zip,cName);
    }


    public String getCompanyName(){
        return getString(c, "data1");
    }


    public String getCompanyTitle(){
        return getString(c, "data4");
    }


    public Long getContactId(){
        return getLong(c, "contact_id");
    }


    public String getDisplayName(){
        return getString(c, "display_name");
    }


    public Email getEmail(){
        String email = getString(c, "data1");
        if(email == null) return null;

        Integer type = getInt(c, "data2");
        Email.Type emailType;
        if(type == null) emailType = Email.Type.UNKNOWN;
        else emailType = Email.Type.fromValue(type);

        // For example, stored type 0 maps to CUSTOM, so data3 is read and the two-string
        // constructor is used; type 2 maps to WORK and gets no label.
        if(!emailType.equals(Email.Type.CUSTOM))
            return new Email(email,emailType);

        String cName = getString(c, "data3");
        return new Email(email,cName);
    }


    public Event getEvent(){
        String date = getString(c, "data1");
        if(date == null) return null;

        Integer type = getInt(c, "data2");
        Event.Type eventType;
        if(type == null) eventType = Event.Type.UNKNOWN;
        else eventType = Event.Type.fromValue(type);

        if(!eventType.equals(Event.Type.CUSTOM))
            return new Event(date,eventType);

        String cName = getString(c, "data3");
        return new Event(date,cName);
    }


    /**
     * The generic dataN columns mean different things per row kind, so callers must use only the
     * getter that matches getMimeType.
     */
    public String getFamilyName(){
        return getString(c, "data3");
    }


    public String getGivenName(){
        return getString(c, "data2");
    }


    public String getMimeType(){
        return getString(c, "mimetype");
    }


    public String getNote(){
        return getString(c, "data1");
    }


    public PhoneNumber getPhoneNumber(){
        String number = getString(c, "data1");
        if(number == null) return null;

        // Read before branching, so both constructors receive the same data4 value.
        String cc = getString(c, "data4");

        Integer type = getInt(c, "data2");
        PhoneNumber.Type numberType;
        if(type == null) numberType = PhoneNumber.Type.UNKNOWN;
        else numberType = PhoneNumber.Type.fromValue(type);

        if(!numberType.equals(PhoneNumber.Type.CUSTOM))
            return new PhoneNumber(number,numberType,cc);

        String cName = getString(c, "data3");
        return new PhoneNumber(number,cName,cc);
    }


    public String getPhotoUri(){
        return getString(c, "photo_uri");
    }


    public String getWebsite(){
        return getString(c, "data1");
    }
}
