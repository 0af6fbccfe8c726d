// Stand-in for the hosting platform's log factory: an SLF4J logger per class.
package kd.bos.logging;

import org.slf4j.LoggerFactory;

public class LogFactory {

    public static Log getLog(Class<?> clazz) {
        return new Log(LoggerFactory.getLogger(clazz));
    }
}
