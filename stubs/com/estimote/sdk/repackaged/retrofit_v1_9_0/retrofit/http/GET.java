// Stand-in for the GET annotation of the retrofit 1.9.0 copy that the beacon SDK repackaged
// (no registry serves that copy): the relative URL of a GET request of a REST interface.
package com.estimote.sdk.repackaged.retrofit_v1_9_0.retrofit.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GET {
    String value();
}
