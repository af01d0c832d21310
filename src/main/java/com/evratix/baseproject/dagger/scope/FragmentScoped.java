/*
 * Declares a runtime-retained scope annotation that ties bindings to one component.
 */
package com.evratix.baseproject.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScoped {
}
