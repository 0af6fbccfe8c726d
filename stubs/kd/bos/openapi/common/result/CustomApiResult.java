// Stand-in for the hosting platform's OpenAPI result: what an endpoint answers.
package kd.bos.openapi.common.result;

import lombok.Data;

@Data
public class CustomApiResult<T> {
    private boolean status;
    private String errorCode;
    private String message;
    private T data;
}
