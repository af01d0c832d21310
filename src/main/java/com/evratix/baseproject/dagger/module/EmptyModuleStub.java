/*
 * Declares an empty final class with no members in the module package.
 */
package com.evratix.baseproject.dagger.module;

public final class EmptyModuleStub {
}
