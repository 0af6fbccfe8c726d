// Stand-in for the hosting platform's OpenAPI annotation of the same name.
package kd.bos.openapi.common.custom.annotation;

public @interface ApiController {
    String value();
    String desc();
}
