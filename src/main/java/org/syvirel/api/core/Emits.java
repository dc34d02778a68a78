package org.syvirel.api.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * lists the classes a method emits
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Emits {
    /**
     * With SOURCE retention the list is dropped at compile time and cannot be read by reflection.
     * It serves as documentation only.
     */
    Class<?>[] value() default {};
}
