// Stand-in for the hosting platform's OpenAPI annotation of the same name; the host reads it at run time.
package kd.bos.openapi.common.custom.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiPostMapping {
    String value();
    String desc();
}
