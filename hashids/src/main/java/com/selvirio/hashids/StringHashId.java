package com.selvirio.hashids;

/**
 * Implementation of {@link HashId} for the case where the hash id is a string.
 */
public class StringHashId extends AbstractHashId<String> {
    @Override
    protected String encodeImpl(HashIdGenerator hashIdGenerator, Number numberId) {
        // Passes one number to the varargs generator, so the hash holds exactly one value.
        return hashIdGenerator.encodeIds(numberId);
    }
}
