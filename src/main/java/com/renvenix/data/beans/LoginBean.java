package com.renvenix.data.beans;

/**
 * The data of a login answer. Callers only pass it on; none reads its members.
 */
public class LoginBean {
}
