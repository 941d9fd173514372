// Stand-in for the Expose annotation of the gson 2.3.1 copy that the beacon SDK repackaged
// (no registry serves that copy): marks a field for (de)serialization when only exposed fields count.
package com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Expose {
    boolean serialize() default true;

    boolean deserialize() default true;
}
