// Stand-in for the device maker's diagnose SDK (com.cnlaunch.physics, not served by any registry):
// its native serial port code, which is not available here. The supply voltage check therefore
// measures nothing and answers 0 volts.
package com.cnlaunch.physics.serialport;

public final class SerialPort {
    private SerialPort() {
    }

    /** Supply voltage in volts read on the given serial device; 0 when it cannot be read. */
    public static double bskSerialPortCheck(String device) {
        return 0;
    }
}
