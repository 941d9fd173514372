// Stand-in for the JsonAdapter annotation of the repackaged library that the first commit imports (no registry serves it); holds only what the code uses.
package com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface JsonAdapter {
    Class<?> value();
}
