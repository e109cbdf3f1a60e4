/*
 * Process-wide singleton that fetches the MCU service binder by name through reflection on
 * ServiceManager.getService and turns it into an IMcuManager proxy. It hands out one Can that
 * shares this proxy and a common lock, so all CAN calls serialize on one monitor.
 */
package android.mcu;

import android.os.Binder;
import android.os.IBinder;

import java.lang.reflect.Method;

public class McuManager {

    private static final String TAG = "McuManager";

    public static final String MCU_SERVICE = "im_mcu_service";

    private static McuManager mInstance;

    public static IBinder mLock;

    private static Can mCan;

    IMcuManager mService;

    /**
     * Synchronized, so concurrent first calls share one instance and one lock.
     */
    public static synchronized McuManager getInstance() {
        if (mInstance == null) {
            mInstance = new McuManager();
        }
        return mInstance;
    }

    private McuManager() {
        try {
            //call hidden api
            Class serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService", String.class);
            Object binder = getService.invoke(null, MCU_SERVICE);
            mService = IMcuManager.Stub.asInterface((IBinder)binder);
        } catch (Exception e) {}
        // This Binder is used only as the monitor object for Can's synchronized blocks.
        mLock = new Binder();
    }

    public synchronized Can getCanInstance() {
        if (mCan == null) {
            mCan = new Can(mService, mLock);
        }
        return mCan;
    }
}
