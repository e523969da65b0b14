package com.selvirio.hashids;

import java.util.List;

/**
 * Common interface for generators that encode and decode the IDs of a {@link HashId}
 */
public interface HashIdGenerator {

    /**
     * Encode a list of IDs
     * @param ids list of IDs to encode
     * @return string value for encoded IDs
     */
    public String encodeIds(Number... ids);

    /**
     * Decode a hash ID
     * @param hashId the id to decode
     * @return list of number values for the hash ID
     */
    public List<Number> decodeIds(String hashId);
}
