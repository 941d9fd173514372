// Stand-in for the SerializedName annotation of the gson 2.3.1 copy that the beacon SDK repackaged
// (no registry serves that copy): the JSON name of a field, read by the reflective type adapter.
package com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface SerializedName {
    String value();
}
