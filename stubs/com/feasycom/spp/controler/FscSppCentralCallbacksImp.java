// Stand-in for the Feasycom BLE/SPP SDK (com.feasycom, not served by any registry): the SPP
// callbacks, each doing nothing until overridden.
package com.feasycom.spp.controler;

public class FscSppCentralCallbacksImp {
    public void bondIng() {
    }

    public void packetReceived(String address, String strValue, String hexString, byte[] data) {
    }

    public void sppPeripheralDisconnected(String address) {
    }

    public void otaProgressUpdate(String address, float percentage, int status) {
    }
}
