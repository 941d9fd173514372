// Stand-in for the POST annotation of the repackaged library that the first commit imports (no registry serves it); holds only what the code uses.
package com.estimote.sdk.repackaged.retrofit_v1_9_0.retrofit.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface POST {
    String value();
}
