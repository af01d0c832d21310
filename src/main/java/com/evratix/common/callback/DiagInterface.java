/*
 * Callback contract with two notifications; ApplicationConfig holds one instance in
 * diagnoseActivity.
 */
package com.evratix.common.callback;

public interface DiagInterface {

     void dlicenseFail(String sn);

     void tc001Back();

}
