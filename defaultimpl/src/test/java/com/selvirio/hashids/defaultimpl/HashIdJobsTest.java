/*
 * Drives the hash ID library end to end through a real DefaultHashIdGeneratorImpl salted by a
 * fresh EC private key, so expected hashes are always computed by the generator itself, never
 * written as fixed strings. The tests cover three layers. The generator packs numbers into one
 * hash and back. A StringHashId holds a number, a hash and a hashed flag that picks which one
 * getId returns. An entity's encodeIds and decodeIds handle its main ID first and then its extra
 * IDs through the subclass hooks.
 */
package com.selvirio.hashids.defaultimpl;

import com.google.common.util.concurrent.UncheckedExecutionException;
import com.selvirio.hashids.AbstractStringHashIdIdentifiable;
import com.selvirio.hashids.HashIdGenerator;
import com.selvirio.hashids.StringHashId;
import com.selvirio.stratusphere.model.globalopts.GlobalOpts;
import org.hashids.Hashids;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.Optional;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The library's jobs through the real generator, as a caller joins the parts.
 */
class HashIdJobsTest {

    /**
     * A caller's entity with an extra ID beside its main one.
     */
    static class Order extends AbstractStringHashIdIdentifiable {
        /**
         * Extra ID that reaches the generator only through the two hooks below, which run after
         * the main ID has been handled.
         */
        final StringHashId customerId = new StringHashId();

        @Override
        protected void encodeExtraIds(HashIdGenerator hashIdGenerator) {
            customerId.encode(hashIdGenerator);
        }

        @Override
        protected void decodeExtraIds(HashIdGenerator hashIdGenerator) {
            customerId.decode(hashIdGenerator);
        }
    }

    private final GlobalOpts globalOpts = new GlobalOpts();
    private final DefaultHashIdGeneratorImpl generator = new DefaultHashIdGeneratorImpl();

    @BeforeEach
    void setUp() throws Exception {
        globalOpts.setPrivateKey(KeyPairGenerator.getInstance("EC").generateKeyPair().getPrivate());
        // The lambda is the GlobalOptsDao and keeps returning this same GlobalOpts, so a test that
        // changes the key is seen on the generator's next lookup.
        generator.setGlobalOptsDao(() -> Optional.of(globalOpts));
        // init comes after the DAO is set, the order every test here follows.
        generator.init();
    }

    @Test
    void generatorEncodesSeveralNumbersIntoOneHashAndBack() {
        // Long and int inputs all come back as Long, so 7 decodes to 7L.
        String hash = generator.encodeIds(42L, 7, 1001L);
        assertEquals(Arrays.asList(42L, 7L, 1001L), generator.decodeIds(hash));
    }

    @Test
    void saltIsTheBase64OfTheEncodedPrivateKey() {
        String salt = Base64.getEncoder().encodeToString(globalOpts.getPrivateKey().getEncoded());
        // Plain Hashids with this salt and default settings must give the same string, which pins
        // the salt to this Base64 form.
        assertEquals(new Hashids(salt).encode(5, 9), generator.encodeIds(5, 9));
    }

    @Test
    void generatorRefusesNullIdsAndNullHash() {
        // The cast makes the null the array itself, not an array holding one null.
        assertThrows(IllegalArgumentException.class, () -> generator.encodeIds((Number[]) null));
        assertThrows(IllegalArgumentException.class, () -> generator.decodeIds(null));
    }

    @Test
    void missingPrivateKeyFailsAndIsNotCached() {
        PrivateKey key = globalOpts.getPrivateKey();
        globalOpts.setPrivateKey(null);
        // The missing key surfaces as Guava's UncheckedExecutionException, with the
        // IllegalStateException as its cause.
        UncheckedExecutionException e = assertThrows(UncheckedExecutionException.class, () -> generator.encodeIds(1));
        assertInstanceOf(IllegalStateException.class, e.getCause());

        globalOpts.setPrivateKey(key);
        // With the key restored the round trip works again, so the failed lookup was not kept.
        assertEquals(Arrays.asList(1L), generator.decodeIds(generator.encodeIds(1)));
    }

    @Test
    void stringHashIdEncodesAndDecodesItsNumber() {
        StringHashId id = new StringHashId();
        id.setNumberId(42L);
        id.encode(generator);
        assertEquals(42L, id.getId());
        // Before the flag is set getId gives the number 42; after it, the hash of 42.
        id.setHashed(true);
        assertEquals(generator.encodeIds(42L), id.getId());

        // Clearing the number first shows that decode rebuilds 42 from the hash alone.
        id.setNumberId(null);
        id.decode(generator);
        assertEquals(42L, id.getNumberId());
    }

    @Test
    void stringHashIdNeedsANumberToEncodeAndAHashOfOneValueToDecode() {
        StringHashId id = new StringHashId();
        assertThrows(IllegalStateException.class, () -> id.encode(generator));
        assertThrows(IllegalStateException.class, () -> id.decode(generator));

        id.setNumberId(5L);
        // A hash of the two values 1 and 2 cannot become one number, so decode throws and the old
        // 5 stays.
        id.setHashId(generator.encodeIds(1, 2));
        assertThrows(IllegalArgumentException.class, () -> id.decode(generator));
        assertEquals(5L, id.getNumberId());
    }

    @Test
    void entityEncodesAndDecodesItsMainAndExtraIds() {
        Order order = new Order();
        order.getId().setNumberId(3L);
        order.customerId.setNumberId(8L);
        order.encodeIds(generator);
        assertEquals(generator.encodeIds(3L), order.getId().getHashId());
        assertEquals(generator.encodeIds(8L), order.customerId.getHashId());

        Order incoming = new Order();
        incoming.getId().setHashId(order.getId().getHashId());
        incoming.customerId.setHashId(order.customerId.getHashId());
        // Only the main ID is flagged, yet decodeIds still restores the extra ID too.
        incoming.getId().setHashed(true);
        incoming.decodeIds(generator);
        assertEquals(3L, incoming.getId().getNumberId());
        assertEquals(8L, incoming.customerId.getNumberId());
    }

    @Test
    void entityEncodesOnlyWhenNotHashedAndDecodesOnlyWhenHashed() {
        Order hashed = new Order();
        hashed.getId().setNumberId(3L);
        hashed.getId().setHashed(true);
        hashed.encodeIds(generator);
        // The ID is already flagged as hashed, so encodeIds skips it and no hash is made.
        assertNull(hashed.getId().getHashId());

        Order plain = new Order();
        plain.getId().setHashId(generator.encodeIds(3L));
        plain.decodeIds(generator);
        // The ID is not flagged as hashed, so decodeIds leaves the number unset.
        assertNull(plain.getId().getNumberId());
    }

    @Test
    void entityEncodesTheMainIdFirst() {
        Order order = new Order();
        order.customerId.setNumberId(8L);
        // The main ID has no number, so encoding fails before the extra ID is reached and its hash
        // stays null.
        assertThrows(IllegalStateException.class, () -> order.encodeIds(generator));
        assertNull(order.customerId.getHashId());
    }

    @Test
    void setIdRefusesAHashedEntityAndANonNumber() {
        Order order = new Order();
        // A String is refused even when it reads as a number; once the entity is hashed, the same
        // call fails with IllegalStateException instead, so the hashed check comes first.
        assertThrows(IllegalArgumentException.class, () -> order.setId("3"));
        order.getId().setHashed(true);
        assertThrows(IllegalStateException.class, () -> order.setId("3"));
    }
}
