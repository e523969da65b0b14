// Stand-in for the maker's unpublished stratusphere library: only what this project calls.
package com.selvirio.stratusphere.model.globalopts;

import java.security.PrivateKey;

/**
 * Global options; holds the private key whose encoded form salts the hash IDs.
 */
public class GlobalOpts {
    private PrivateKey privateKey;

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }
}
