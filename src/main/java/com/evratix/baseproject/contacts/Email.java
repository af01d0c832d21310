/*
 * Immutable, serializable value for one contact email: an address, a Type mapped from the
 * provider's integer code, and a label that is set only for CUSTOM entries. equals and hashCode
 * combine all three fields.
 */
package com.evratix.baseproject.contacts;

import android.provider.ContactsContract;

import java.io.Serializable;

public class Email implements Serializable{
    private static final long serialVersionUID = -5338330074190086956L;


    public enum Type{
        CUSTOM,
        HOME,
        WORK,
        OTHER,
        MOBILE,
        UNKNOWN;


        /**
         * Any code other than the five known constants falls back to UNKNOWN instead of failing.
         */
        public static Type fromValue(int value){
            switch(value){
                case ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM:
                    return CUSTOM;

                case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
                    return HOME;

                case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                    return WORK;

                case ContactsContract.CommonDataKinds.Email.TYPE_OTHER:
                    return OTHER;

                case ContactsContract.CommonDataKinds.Email.TYPE_MOBILE:
                    return MOBILE;

                default:
                    return UNKNOWN;
            }
        }
    }


    private final String address;
    private final Type type;
    private final String label;


    /**
     * Custom entries always get type CUSTOM; the label itself may still be null if the row had
     * none.
     */
    public Email(String address, String label){
        this.address = address;
        this.type = Type.CUSTOM;
        this.label = label;
    }


    public Email(String address, Type type){
        this.address = address;
        this.type = type;

        // Non-custom entries keep a null label, which equals and hashCode treat as matching
        // another null label.
        this.label = null;
    }


    @Override
    public boolean equals(Object o){
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        Email email = (Email) o;

        // Precondition: address is non-null, because both equals and hashCode dereference it.
        if(!address.equals(email.address)) return false;
        if(type != email.type) return false;
        return label != null ? label.equals(email.label) : email.label == null;
    }


    public String getAddress(){
        return address;
    }


    public String getLabel(){
        return label;
    }


    public Type getType(){
        return type;
    }


    @Override
    public int hashCode(){
        int result = address.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + (label != null ? label.hashCode() : 0);
        return result;
    }
}
