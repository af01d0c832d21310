package com.renvenix.data.beans;

/**
 * The answer of an OBD900 cloud call whose content the caller does not read.
 */
public class BaseResultBean {
}
