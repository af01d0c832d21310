/*
 * Both license checks return false unless a subclass overrides them.
 */
package com.evratix.common.bean;

public class SupperSnBase {
    public boolean isNewLicense(){
      return false;
    }
    public boolean isDiag2License(){
        return false;
    }
}
