/* Stand-in for the MSA OAID SDK: the identifiers of the device. */
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}
