// Stand-in for the OAID library: a device's OAID provider.
package com.github.gzuliyujiang.oaid;

public interface IDeviceId {
    boolean supportOAID();

    void doGet(IOAIDGetter getter);
}
