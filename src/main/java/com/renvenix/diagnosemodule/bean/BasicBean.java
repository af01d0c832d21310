package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * Base of the records the diagnosis service sends with a UI command; a command's record list holds
 * the subclass its function type names.
 */
public class BasicBean implements Serializable {
}
