/*
 * Abstract serializable base for models, with a fixed serialVersionUID and no members.
 */
package com.renvenix.diagnose.module.base;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {
    private static final long serialVersionUID = 2085645529977627985L;
}
