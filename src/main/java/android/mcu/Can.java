/*
 * Wraps the MCU binder service for CAN traffic: callers register CanListener callbacks and send
 * raw CAN frames as int arrays. Every service call is serialized on the lock object handed in by
 * McuManager, which also supplies the service proxy. Service failures are caught and printed;
 * register and unregister then report ERROR_UNKNOWN.
 */
package android.mcu;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public class Can {
    
    private static final String TAG = "Can";
    private IMcuManager mService;
    private IBinder mLock;

    public static final String CAN_STATUS_BUNDLE_CAN_DATA = "candata";

    /**
     * Empty by default; subclasses override onStatus to receive status pushes, and extending the
     * Stub lets the service call back into this process.
     */
    public static class CanListener extends IMcuCallback.Stub {
        @Override
        public void onStatus(int cmd, Bundle bundle) throws RemoteException {
        }
    }

    Can(IMcuManager service, IBinder lock) {
        mLock = lock;
        mService = service;
    }

    public int registerCan(CanListener listner) {
        if (listner == null)
            return ErrorCodes.ERROR_INVALID_PARAM;
        int retCode = ErrorCodes.ERROR_UNKNOWN;
        try {
            synchronized (mLock) {
                // The listener's toString value goes along with the listener, so the same object
                // must be passed to unregisterCan for the strings to match.
                retCode = mService.registerCan(listner, listner.toString());
            }
        } catch (Exception e) {
            // Also reached when the service lookup failed and mService is null, so the caller gets
            // ERROR_UNKNOWN.
            e.printStackTrace();
        }
        return retCode;
    }

    public int unregisterCan(CanListener listner) {
        if (listner == null)
            return ErrorCodes.ERROR_INVALID_PARAM;
        int retCode = ErrorCodes.ERROR_UNKNOWN;
        try {
            synchronized (mLock) {
                retCode = mService.unregisterCan(listner, listner.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCode;
    }

    public void sendCanCommand(int[] data, int length) {
        ErrorCodes.log(TAG, "sendCanCommand(" + length + ")");
        // Holding the shared lock keeps a send from overlapping register or unregister calls made
        // on other threads.
        synchronized (mLock) {
            try {
                mService.sendCanCommand(data, length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final int CAN_STATUS_CAN_DATA = 0x00000010;
}
