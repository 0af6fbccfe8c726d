/*
 * Stand-in for the hosting platform's OpenAPI gateway, and the start: serves each @ApiPostMapping
 * method of the two controllers as POST, as the user named in the header X-User-Id.
 */
package host;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import kd.bos.context.RequestContext;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.fi.er.webapi.quota.CosmicQuotaController;
import kd.fi.er.webapi.standard.CosmicQueryStandardController;

public class OpenApiHost {

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
        Gson gson = new Gson();
        for (Object controller : new Object[] {new CosmicQuotaController(), new CosmicQueryStandardController()}) {
            String base = controller.getClass().getAnnotation(ApiMapping.class).value();
            for (Method method : controller.getClass().getMethods()) {
                ApiPostMapping mapping = method.getAnnotation(ApiPostMapping.class);
                if (mapping == null) {
                    continue;
                }
                server.createContext(base + mapping.value(), exchange -> {
                    int code = 200;
                    byte[] body = {};
                    try {
                        if (!"POST".equals(exchange.getRequestMethod())) {
                            throw new UnsupportedOperationException();
                        }
                        String user = exchange.getRequestHeaders().getFirst("X-User-Id");
                        RequestContext.get().setCurrUserId(user == null ? 0 : Long.parseLong(user));
                        Object[] params = new Object[method.getParameterCount()];
                        if (params.length == 1) {
                            params[0] = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), UTF_8),
                                    method.getGenericParameterTypes()[0]);
                        }
                        body = gson.toJson(method.invoke(controller, params)).getBytes(UTF_8);
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        // a wrong method, user id or body
                        code = 400;
                    }
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                    exchange.sendResponseHeaders(code, body.length);
                    exchange.getResponseBody().write(body);
                    exchange.close();
                });
            }
        }
        server.start();
    }
}
