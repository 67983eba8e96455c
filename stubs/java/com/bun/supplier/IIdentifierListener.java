// Stand-in for the MSA OAID SDK (com.bun.*, vendor SDK, not served by Maven Central): the callback that
// reports whether the device id service is supported.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
