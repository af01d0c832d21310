/*
 * Stand-in for RxCache's Migration annotation (com.github.VictorAlbertos:RxCache, not fetchable
 * here): a cache schema version and the classes whose cached data it evicts.
 */
package io.rx_cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface Migration {
    int version();

    Class[] evictClasses();
}
