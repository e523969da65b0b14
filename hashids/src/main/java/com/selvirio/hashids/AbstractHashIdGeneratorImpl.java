package com.selvirio.hashids;

import com.selvirio.objectbase.AbstractLoggingObject;

/**
 * Implementation contract for {@link HashIdGenerator}.
 */
public abstract class AbstractHashIdGeneratorImpl extends AbstractLoggingObject implements HashIdGenerator {
}
