/*
 * Runs the library end to end under Robolectric. It installs the MCU service and takes the Can
 * object from McuManager. It then subscribes a listener that prints each status with its CAN data,
 * sends two commands, unregisters, and tries a null registration, printing each result code.
 */
package android.mcu;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** What an app does with the library, on the stand-in service: mvn -q test -Dtest=McuExample */
@RunWith(RobolectricTestRunner.class)
public class McuExample {

    @Test
    public void run() {
        McuService.install(); // the head unit's part
        Can can = McuManager.getInstance().getCanInstance();
        Can.CanListener listener = new Can.CanListener() {
            @Override
            public void onStatus(int cmd, Bundle bundle) {
                System.out.println("onStatus(" + cmd + "): "
                        + Arrays.toString(bundle.getIntArray(Can.CAN_STATUS_BUNDLE_CAN_DATA)));
            }
        };
        System.out.println("registerCan: " + can.registerCan(listener));
        // The service copies the first length ints into the bundle, so the listener prints [18,
        // 52, 86].
        can.sendCanCommand(new int[] {0x12, 0x34, 0x56}, 3);
        can.sendCanCommand(new int[] {0x78, 0x9a}, 2);
        System.out.println("unregisterCan: " + can.unregisterCan(listener));
        System.out.println("registerCan(null): " + can.registerCan(null));
    }
}
