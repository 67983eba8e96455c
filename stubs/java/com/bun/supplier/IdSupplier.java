// Stand-in for the MSA OAID SDK (com.bun.*, vendor SDK, not served by Maven Central): the ids a device
// id service supplies.
package com.bun.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
