package com.selvirio.hashids;

import com.selvirio.objectbase.Identifiable;

import java.io.Serializable;

/**
 * Provides common method for encode/decode operations on an
 * object build as an {@link Identifiable} with {@link HashId}
 */
public interface HashIdIdentifiable<H extends Serializable> extends Identifiable<HashId<H>> {
    /**
     * Encode object with a given {@link HashIdGenerator}
     * @param hashIdGenerator the generator
     */
    void encodeIds(HashIdGenerator hashIdGenerator);

    /**
     * Decode an object's IDs with a given {@link HashIdGenerator}
     * @param hashIdGenerator the generator
     */
    void decodeIds(HashIdGenerator hashIdGenerator);
}
