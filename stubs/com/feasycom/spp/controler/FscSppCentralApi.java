// Stand-in for the Feasycom BLE/SPP SDK (com.feasycom, not served by any registry): the SPP
// central: callbacks and the firmware update of a module.
package com.feasycom.spp.controler;

public interface FscSppCentralApi {
    void initialize();

    void setCallbacks(FscSppCentralCallbacksImp callbacks);

    /** Sends a firmware file to the module at address; progress goes to otaProgressUpdate. */
    void connectToOTAWithFactory(String address, byte[] dfuFile, boolean reset);
}
