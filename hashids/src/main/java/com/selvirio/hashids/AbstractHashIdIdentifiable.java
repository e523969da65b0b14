package com.selvirio.hashids;

import com.selvirio.objectbase.AbstractLoggingObject;

import java.io.Serializable;

/**
 * Convenience methods for working with instances of {@link HashIdIdentifiable}.
 * An extra method {@link #encodeExtraIds(HashIdGenerator)} should be implemented if there are
 * other IDs available within the object that need to be encoded but are not part of
 * {@link #getId()}
 */
public abstract class AbstractHashIdIdentifiable<H extends Serializable> extends AbstractLoggingObject implements HashIdIdentifiable<H> {
    private final HashId<H> id;

    /**
     * Constructor
     * @param id {@link com.selvirio.hashids.StringHashId} instance or other implementation
     */
    public AbstractHashIdIdentifiable(HashId<H> id) {
        this.id = id;
    }

    @Override
    public HashId<H> getId() {
        return id;
    }

    public void setId(H id) {
        // Once hashed, the raw number can no longer be replaced.
        if (getId().isHashed()) {
            throw new IllegalStateException("Cannot call setId() on object that has encoded IDs");
        }

        // The value must be a Number at runtime even though the parameter is typed H; null fails
        // this check too.
        if (!(id instanceof Number)) {
            throw new IllegalArgumentException("Raw ID must be a number");
        }

        getId().setNumberId((Number)id);
    }

    @Override
    public void encodeIds(HashIdGenerator hashIdGenerator) {
        // Already-hashed objects only log a warning, so repeated calls never encode again.
        if (getId().isHashed()) {
            getLog().warn("encodeIds called on already-encoded IDs");
            return;
        }

        if (getLog().isTraceEnabled()) {
            getLog().trace("Encoding IDs");
        }

        // The main ID is encoded before the extra IDs; if it throws, the extra IDs stay untouched.
        getId().encode(hashIdGenerator);
        encodeExtraIds(hashIdGenerator);
    }

    protected void encodeExtraIds(HashIdGenerator hashIdGenerator) {
        // Can optionally be implemented in subclass
    }

    @Override
    public void decodeIds(HashIdGenerator hashIdGenerator) {
        // Only hashed objects are decoded; anything else logs and returns.
        if (!getId().isHashed()) {
            getLog().warn("decode called on already-decoded IDs");
            return;
        }

        if (getLog().isTraceEnabled()) {
            getLog().trace("Decoding IDs");
        }

        getId().decode(hashIdGenerator);
        decodeExtraIds(hashIdGenerator);
    }

    protected void decodeExtraIds(HashIdGenerator hashIdGenerator) {
        // Can optionally be implemented in subclass
    }
}
