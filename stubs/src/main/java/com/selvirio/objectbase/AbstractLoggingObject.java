// Stand-in for the maker's unpublished objectbase library: only what this project calls.
package com.selvirio.objectbase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class giving each object a commons-logging {@link Log} named after its class.
 */
public abstract class AbstractLoggingObject {

    protected Log getLog() {
        return LogFactory.getLog(getClass());
    }
}
