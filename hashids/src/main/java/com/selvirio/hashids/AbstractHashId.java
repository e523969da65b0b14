package com.selvirio.hashids;

import com.selvirio.objectbase.AbstractLoggingObject;

import java.io.Serializable;
import java.util.List;

/**
 * Implementation contract class for {@link HashId}. Used for setting up the structure of an object
 * that can hold a raw number id and/or a hashed representation of same.
 * Calling {@link #encode(HashIdGenerator)} or {@link #decode(HashIdGenerator)}
 * will convert from one to the other and go through some checks while doing so (ensures the correct
 * hasid has been set, checks the number of decoded values is what was expected, etc)
 */
public abstract class AbstractHashId<H extends Serializable> extends AbstractLoggingObject implements HashId<H> {

    private H hashId;
    private Number numberId;
    private boolean isHashed;

    @Override
    public void encode(HashIdGenerator generator) {
        // Encoding needs a raw number; without one this throws and the hash ID stays unchanged.
        if (getNumberId() == null) {
            throw new IllegalStateException("Number ID not available");
        }

        setHashId(encodeImpl(generator, getNumberId()));
    }

    /**
     * Must be implemented to convert the encoded HashId (as a String) to the type required.
     * @param generator generator to use to for conversion
     * @param numId number ID to be encoded
     * @return converted value of ID
     */
    protected abstract H encodeImpl(HashIdGenerator generator, Number numId);

    @Override
    public void decode(HashIdGenerator generator) {
        if (getHashId() == null) {
            throw new IllegalStateException("Hash ID not available");
        }

        // The hash goes to the generator through toString(), so any Serializable hash type works
        // with a string-based generator.
        List<Number> ids = generator.decodeIds(getHashId().toString());

        // Exactly one decoded value is accepted; zero or several throw and leave the number ID
        // unchanged.
        switch (ids.size()) {
            case 1:
                setNumberId(ids.get(0));
                break;
            default:
                throw new IllegalArgumentException("Hash ID decoded to " + ids.size() + " values");
        }
    }

    @Override
    public H getHashId() {
        return hashId;
    }

    @Override
    public Number getNumberId() {
        return numberId;
    }

    @Override
    public void setHashId(H hashId) {
        this.hashId = hashId;
    }

    @Override
    public void setNumberId(Number numberId) {
        this.numberId = numberId;
    }

    @Override
    public void setHashed(boolean hashed) {
        isHashed = hashed;
    }

    @Override
    public boolean isHashed() {
        return isHashed;
    }

    @Override
    public Serializable getId() {
        // The hashed flag alone picks which ID is returned; encode and decode do not change it.
        return isHashed() ? getHashId() : getNumberId();
    }
}
