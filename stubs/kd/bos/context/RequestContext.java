// Stand-in for the hosting platform's sign-in: the signed-in user of the current request, one per thread.
package kd.bos.context;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RequestContext {

    private static final ThreadLocal<RequestContext> CURRENT = ThreadLocal.withInitial(RequestContext::new);

    private long currUserId;

    public static RequestContext get() {
        return CURRENT.get();
    }
}
