package com.selvirio.hashids;

import com.selvirio.objectbase.Identifiable;

import java.io.Serializable;

/**
 * Builds on {@link Identifiable} in order to provide an encapsulation of both
 * number ID and extended hashed ID format.
 */
public interface HashId<H extends Serializable>
        extends Identifiable<Serializable>, Serializable {

    /**
     * Extended hash ID
     * @return value of hash ID
     */
    H getHashId();

    /**
     * In AbstractHashId, encode sets this and decode reads it through toString().
     */
    void setHashId(H hashId);

    /**
     * Raw number ID
     * @return a {@link Number} that can be cast to the required type or converted to String
     */
    Number getNumberId();

    /**
     * Raw number ID
     * @param numberId number value
     */
    void setNumberId(Number numberId);

    /**
     * In AbstractHashId, true makes getId return the hash ID and false the number ID.
     */
    boolean isHashed();

    void setHashed(boolean hashed);

    /**
     * Encodes the raw, numeric ID and sets it in the hash id
     * @param generator the implementation to use for encoding
     */
    void encode(HashIdGenerator generator);

    /**
     * Decodes the raw, hash ID and sets it in the numeric ID
     * @param generator the implementation to use for decoding
     */
    void decode(HashIdGenerator generator);
}
