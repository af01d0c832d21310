package com.renvenix.data.beans;

/**
 * One entry of the popular-models list. Callers only pass it on; none reads its members.
 */
public class HotCarBean {
}
