/*
 * Converts numeric ids to Hashids strings and back, salting Hashids with the Base64 text of the
 * private key held in the global options. init builds a single-entry cache that creates that
 * Hashids instance lazily, so the DAO and cache time must be set before init, and init must run
 * before encodeIds or decodeIds. Both methods share the cached instance.
 */
package com.selvirio.hashids.defaultimpl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.selvirio.hashids.AbstractHashIdGeneratorImpl;
import com.selvirio.stratusphere.dao.globalopts.GlobalOptsDao;
import com.selvirio.stratusphere.model.globalopts.GlobalOpts;

import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.hashids.Hashids;

public class DefaultHashIdGeneratorImpl extends AbstractHashIdGeneratorImpl {

    private GlobalOptsDao globalOptsDao;

    /**
     * Minutes a cached Hashids may go unused before it is rebuilt; null means 10 in init.
     */
    private Integer cacheTimeMin;

    // Single-entry cache, always keyed by Boolean.TRUE
    private LoadingCache<Boolean, Hashids> hashidsLoadingCache = null;

    public GlobalOptsDao getGlobalOptsDao() {
        return globalOptsDao;
    }

    public void setGlobalOptsDao(GlobalOptsDao globalOptsDao) {
        this.globalOptsDao = globalOptsDao;
    }

    public Integer getCacheTimeMin() {
        return cacheTimeMin;
    }

    public void setCacheTimeMin(Integer cacheTimeMin) {
        this.cacheTimeMin = cacheTimeMin;
    }

    public void init() {

        // Expiry is after access, so each get restarts the timer and steady traffic keeps the same
        // salt without reloading it.
        hashidsLoadingCache = CacheBuilder.newBuilder()
                .expireAfterAccess(getCacheTimeMin() != null ? getCacheTimeMin() : 10, TimeUnit.MINUTES)
                .build(
                        new CacheLoader<Boolean, Hashids>() {
                            @Override
                            public Hashids load(Boolean key) throws Exception {
                                // Runs on the first get and again after expiry, so a changed
                                // private key is only picked up on reload.
                                GlobalOpts globalOpts = getGlobalOptsDao().get().get();
                                PrivateKey pk = globalOpts.getPrivateKey();
                                // A runtime exception thrown by a loader reaches callers of get
                                // wrapped as an unchecked exception by the cache, not as
                                // ExecutionException.
                                if (pk == null) {
                                    throw new IllegalStateException("PrivateKey not available");
                                }
                                // The encoded private key serves as the Hashids salt
                                return new Hashids(Base64.getEncoder().encodeToString(pk.getEncoded()));
                            }
                        });
    }

    @Override
    public String encodeIds(Number... ids) {
        try {
            if (ids == null) {
                throw new IllegalArgumentException("Ids cannot be null");
            }
            long longValues[] = new long[ids.length];
            for (int i = 0; i < ids.length; i++) {
                // longValue drops any fraction, so 3.9 encodes as 3, and a null element throws
                // NullPointerException.
                longValues[i] = ids[i].longValue();
            }
            return hashidsLoadingCache.get(Boolean.TRUE).encode(longValues);
        } catch (ExecutionException e) {
            throw new IllegalStateException("Failed to get cached Hashids object");
        }
    }

    @Override
    public List<Number> decodeIds(String hash) {
        try {
            if (hash == null) {
                throw new IllegalArgumentException("Hash cannot be null");
            }
            long idValues[] = hashidsLoadingCache.get(Boolean.TRUE).decode(hash);
            List<Number> longList = new ArrayList<>();
            // Each value is boxed as Long, so the list keeps the decoded order with Long elements.
            for (long id : idValues) {
                longList.add(id);
            }
            return longList;
        } catch (ExecutionException e) {
            throw new IllegalStateException("Failed to get cached Hashids object");
        }
    }
}
