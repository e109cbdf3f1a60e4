package android.mcu;

import android.os.Bundle;
import android.os.RemoteException;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the head unit's MCU service, a device that doesn't exist here: it keeps the
 * registered callbacks by key and loops each CAN command back to them as CAN data.
 */
public class McuService extends IMcuManager.Stub {

    private final Map<String, IMcuCallback> mCallbacks = new HashMap<>();

    /** Registers a new stand-in under MCU_SERVICE, where McuManager's lookup finds it. */
    public static void install() {
        ShadowServiceManager.addBinderService(McuManager.MCU_SERVICE, IMcuManager.class, new McuService());
    }

    @Override
    public synchronized int registerCan(IMcuCallback callback, String key) {
        if (mCallbacks.putIfAbsent(key, callback) != null)
            return ErrorCodes.ERROR_REGISTER_TWICE;
        return ErrorCodes.SUCCESS;
    }

    @Override
    public synchronized int unregisterCan(IMcuCallback callback, String key) {
        if (mCallbacks.remove(key) == null)
            return ErrorCodes.ERROR_NOT_REGISTERED;
        return ErrorCodes.SUCCESS;
    }

    @Override
    public synchronized void sendCanCommand(int[] data, int length) throws RemoteException {
        Bundle bundle = new Bundle();
        bundle.putIntArray(Can.CAN_STATUS_BUNDLE_CAN_DATA, Arrays.copyOf(data, length));
        for (IMcuCallback callback : mCallbacks.values())
            callback.onStatus(Can.CAN_STATUS_CAN_DATA, bundle);
    }
}
