/*
 * Links to a diagnostic device over classic Bluetooth RFCOMM. connect starts a thread that opens
 * the socket, broadcasts success or failure within the app's own package, then reads incoming
 * chunks into a queue that getCommand drains with a timeout. The calling threads and the connect
 * thread share state through the volatile socket, closed and connecting fields: a non-null socket
 * means connected. closeDevice sets closed before closing the socket, so the reading thread can
 * tell a requested close from a dropped link.
 */
package com.evtavo.connect.physics.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import com.evtavo.connect.physics.impl.IPhysics;
import com.evtavo.connect.physics.utils.ByteHexHelper;
import com.evtavo.connect.physics.utils.MLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The device link over classic Bluetooth (RFCOMM serial port). Connecting runs on its own thread;
 * the outcome is broadcast in the app with the IPhysics actions, and every chunk the device sends
 * is queued for {@link #getCommand()}.
 */
public class BluetoothManager implements IPhysics {
    public static final int BT_DEVICE_LIST_REFERSH = 1;
    public static final int BT_DEVICE_SCAN_FINISH = 2;
    public static final int BT_DEVICE_SCAN = 3;
    public static final int BT_DEVICE_MORE_CON_FAIL = 4;
    public static final int MESSAGE_DEVICE_CONNECTED_CHECK_ID = 5;

    /**
     * The standard Serial Port Profile service UUID.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String TAG = "BluetoothManager";
    /**
     * How long getCommand waits for a chunk before returning null.
     */
    private static final long ANSWER_TIMEOUT_MS = 5000;

    private final Context context;
    private final String address;
    /**
     * Unbounded, so offer from the read loop never drops a chunk.
     */
    private final LinkedBlockingQueue<byte[]> answers = new LinkedBlockingQueue<>();
    private volatile BluetoothSocket socket;
    private volatile boolean closed;
    private boolean multiAnswer;
    private volatile boolean connecting;

    public BluetoothManager(Context context, String address) {
        // Keeps the application context, so a link that outlives a screen does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /** Connects on a background thread, then reads until the link drops. */
    @SuppressLint("MissingPermission")
    public void connect() {
        // Reset so that a link closed earlier can connect again, as connectBluetooth does for its
        // own address.
        closed = false;
        connecting = true;
        new Thread(() -> {
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null) throw new IOException("no Bluetooth");
                BluetoothDevice device = adapter.getRemoteDevice(address);
                // Discovery is stopped before connecting, since a running scan slows an RFCOMM
                // connect.
                adapter.cancelDiscovery();
                BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                s.connect();
                socket = s;
                // closeDevice may have run while connect was blocking; the new socket is then
                // closed and no success is broadcast.
                if (closed) {
                    socket = null;
                    connecting = false;
                    try {
                        s.close();
                    } catch (IOException ignored) {
                    }
                    return;
                }
                connecting = false;
                broadcast(ACTION_DPU_DEVICE_CONNECT_SUCCESS);
                // Blocks this thread for as long as the link lasts.
                readLoop(s.getInputStream());
            } catch (Exception e) {
                MLog.e(TAG, "connect " + address + " failed: " + e);
                connecting = false;
                broadcast(ACTION_DPU_DEVICE_CONNECT_FAIL);
            }
        }, "bt-connect").start();
    }

    private void readLoop(InputStream in) {
        byte[] buffer = new byte[4096];
        try {
            int n;
            // Ends on end of stream, on a close request, or through the IOException thrown when
            // closeDevice closes the socket.
            while (!closed && (n = in.read(buffer)) > 0) {
                // Copied because the buffer is reused by the next read.
                answers.offer(Arrays.copyOf(buffer, n));
            }
        } catch (IOException e) {
            MLog.e(TAG, "link lost: " + e);
        }
        // Only a drop that nobody asked for clears the socket and broadcasts a disconnect.
        if (!closed) {
            socket = null;
            broadcast(ACTION_DPU_DEVICE_CONNECT_DISCONNECTED);
        }
    }

    private void broadcast(String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }

    @Override
    public String getCommand() {
        try {
            // Each call takes one chunk in arrival order, exactly as a single read returned it, or
            // null after 5 s with no data.
            byte[] answer = answers.poll(ANSWER_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            return answer == null ? null : ByteHexHelper.bytesToHexString(answer);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interrupt.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    @Override
    public OutputStream getOutputStream() {
        // Read once into a local, because another thread may null the socket between the check and
        // its use.
        BluetoothSocket s = socket;
        try {
            return s == null ? null : s.getOutputStream();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public boolean isConnected() {
        return socket != null;
    }

    @Override
    public void setIsSupportOneRequestMoreAnswerDiagnoseMode(boolean support) {
        multiAnswer = support;
    }

    public boolean isSupportOneRequestMoreAnswerDiagnoseMode() {
        return multiAnswer;
    }

    @Override
    public int getState() {
        if (socket != null) return STATE_CONNECTED;
        return connecting ? STATE_CONNECTING : STATE_NONE;
    }

    @SuppressLint("MissingPermission")
    @Override
    public String getDeviceName() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            String name = adapter == null ? null : adapter.getRemoteDevice(address).getName();
            // Falls back to the address when the name is unknown or cannot be read.
            return name != null ? name : address;
        } catch (Exception e) {
            return address;
        }
    }

    /** Whether Bluetooth is on to look for the device (the device's address is known: no scan needed). */
    public boolean scanBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** The address of the device this link goes to. */
    public String getBluetoothMac() {
        return address;
    }

    /** Links to the device at [mac]: this link's own device, else a new link replacing this one. */
    public void connectBluetooth(String mac) {
        // MAC addresses are compared ignoring case; a different device goes through the factory,
        // which closes this link first.
        if (address.equalsIgnoreCase(mac)) connect();
        else com.evtavo.connect.physics.DeviceFactoryManager.getInstance().connect(context, mac, true);
    }

    @Override
    public void closeDevice() {
        // Set before the socket closes, so the read loop that then fails skips the disconnect
        // broadcast.
        closed = true;
        BluetoothSocket s = socket;
        socket = null;
        // Drops unread answers so that a later getCommand does not return data from this closed
        // link.
        answers.clear();
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
