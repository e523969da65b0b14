// Stand-in for the maker's unpublished stratusphere library: only what this project calls.
package com.selvirio.stratusphere.dao.globalopts;

import com.selvirio.stratusphere.model.globalopts.GlobalOpts;

import java.util.Optional;

/**
 * Reads the global options; the library's caller hands its implementation in.
 */
public interface GlobalOptsDao {
    Optional<GlobalOpts> get();
}
