/*
 * Parses the command-line numbers, encodes them all into one hash and decodes it back. It then
 * hashes each number as an entity's main ID and decodes it in a second entity, as an incoming ID
 * would be. For the arguments 42 7 the first line prints [42, 7] -> hash -> [42, 7].
 */
package com.selvirio.hashids.example;

import com.selvirio.hashids.AbstractStringHashIdIdentifiable;
import com.selvirio.hashids.defaultimpl.DefaultHashIdGeneratorImpl;
import com.selvirio.stratusphere.model.globalopts.GlobalOpts;

import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Optional;

/**
 * Runs the library's three jobs on the numbers given on the command line.
 */
public class HashIdExample {

    /**
     * A caller's entity whose main ID is a {@link com.selvirio.hashids.StringHashId}.
     */
    static class Entity extends AbstractStringHashIdIdentifiable {
    }

    public static void main(String[] args) throws Exception {
        // The caller's part: a private key in the global options, handed over through a GlobalOptsDao
        GlobalOpts globalOpts = new GlobalOpts();
        // Any private key will do; a new one each run gives different hashes.
        globalOpts.setPrivateKey(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate());
        DefaultHashIdGeneratorImpl generator = new DefaultHashIdGeneratorImpl();
        generator.setGlobalOptsDao(() -> Optional.of(globalOpts));
        generator.init();

        Long[] numbers = new Long[args.length];
        for (int i = 0; i < args.length; i++) {
            // A non-numeric argument stops the program with NumberFormatException.
            numbers[i] = Long.valueOf(args[i]);
        }
        String hash = generator.encodeIds(numbers);
        System.out.println(Arrays.toString(numbers) + " -> " + hash + " -> " + generator.decodeIds(hash));

        for (Long number : numbers) {
            Entity entity = new Entity();
            entity.getId().setNumberId(number);
            // The fresh entity is not hashed, so encodeIds fills its hash ID from the number.
            entity.encodeIds(generator);

            // The hash arrives as an incoming ID of a fresh entity
            Entity incoming = new Entity();
            incoming.getId().setHashId(entity.getId().getHashId());
            // Without this flag decodeIds would skip the entity and print null.
            incoming.getId().setHashed(true);
            incoming.decodeIds(generator);
            System.out.println(number + " -> " + entity.getId().getHashId() + " -> " + incoming.getId().getNumberId());
        }
    }
}
