/*
 * Package-private enum with three constants, usable only inside the runtimepermission package.
 */
package com.evratix.baseproject.model.runtimepermission;

enum Permissions{
    GRANTED,
    DENIED,
    NOT_FOUND
}
