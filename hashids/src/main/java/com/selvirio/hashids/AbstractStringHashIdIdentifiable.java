package com.selvirio.hashids;

/**
 * Implementation contract for hash IDs expressed as a string
 */
public abstract class AbstractStringHashIdIdentifiable extends AbstractHashIdIdentifiable<String> {
    public AbstractStringHashIdIdentifiable() {
        // Each instance gets its own StringHashId with no number, no hash and the hashed flag
        // false.
        super(new StringHashId());
    }
}
