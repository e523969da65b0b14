// Stand-in for the maker's unpublished objectbase library: only what this project calls.
package com.selvirio.objectbase;

/**
 * An object with an ID.
 */
public interface Identifiable<T> {
    T getId();
}
