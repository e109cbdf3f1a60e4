package android.mcu;

import android.mcu.IMcuCallback;

interface IMcuManager {
    int registerCan(IMcuCallback callback, String key);
    int unregisterCan(IMcuCallback callback, String key);
    void sendCanCommand(in int[] data, int length);
}
