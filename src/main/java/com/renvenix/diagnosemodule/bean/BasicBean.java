package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * Common base of the records the diagnosis software sends in a list (input fields, HTML dialog,
 * FT system configuration, ...); each kind adds its own fields. Passed between screens as
 * Serializable.
 */
public class BasicBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
