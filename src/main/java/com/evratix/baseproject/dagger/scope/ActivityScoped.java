package com.evratix.baseproject.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Denotes that the annotated type will be included in a specific component and will be a single instance of that type in
 * the dependency graph.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScoped {
}
