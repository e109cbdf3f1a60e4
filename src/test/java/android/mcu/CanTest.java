/*
 * Checks Can against the looping service in McuService: the result codes of registration, delivery
 * of sent frames to a registered listener, and the ERROR_UNKNOWN answers of a Can built without a
 * service. All tests share one Can, while each test gets a fresh listener and received list.
 */
package android.mcu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CanTest {

    /**
     * Static, because JUnit builds a new test instance per test and the manager looks the service
     * up only once.
     */
    private static Can can;

    /**
     * Each delivered status, stored as the cmd followed by the array text.
     */
    private final List<String> received = new ArrayList<>();
    private final Can.CanListener listener = new Can.CanListener() {
        @Override
        public void onStatus(int cmd, Bundle bundle) {
            received.add(cmd + Arrays.toString(bundle.getIntArray(Can.CAN_STATUS_BUNDLE_CAN_DATA)));
        }
    };

    @Before
    public void connect() {
        // McuManager looks the service up once, in the first getInstance().
        if (can == null) {
            McuService.install();
            can = McuManager.getInstance().getCanInstance();
        }
    }

    @Test
    public void managerFindsTheServiceAndHandsOutOneCan() {
        assertNotNull(McuManager.getInstance().mService);
        assertSame(can, McuManager.getInstance().getCanInstance());
    }

    @Test
    public void registerAndUnregisterAnswerTheService() {
        assertEquals(ErrorCodes.SUCCESS, can.registerCan(listener));
        assertEquals(ErrorCodes.SUCCESS, can.unregisterCan(listener));
        // A second unregister is expected to give ERROR_NOT_REGISTERED, the service's answer when
        // no callback is stored under the key.
        assertEquals(ErrorCodes.ERROR_NOT_REGISTERED, can.unregisterCan(listener));
        assertEquals(ErrorCodes.ERROR_INVALID_PARAM, can.registerCan(null));
        assertEquals(ErrorCodes.ERROR_INVALID_PARAM, can.unregisterCan(null));
    }

    @Test
    public void listenerReceivesSentFramesUntilUnregistered() {
        can.registerCan(listener);
        // Length 2 trims the frame, because the service copies only data[0..2); the listener sees
        // [1, 2], not [1, 2, 3].
        can.sendCanCommand(new int[] {1, 2, 3}, 2);
        assertEquals(List.of(Can.CAN_STATUS_CAN_DATA + "[1, 2]"), received);
        assertEquals("sendCanCommand(2)", ShadowLog.getLogsForTag("Can").get(0).msg);
        can.unregisterCan(listener);
        can.sendCanCommand(new int[] {4}, 1);
        // Still one entry, because after unregistering, the frame {4} reaches no listener.
        assertEquals(1, received.size());
    }

    @Test
    public void canWithoutServiceAnswersUnknown() {
        // With a null service, both calls are expected to answer ERROR_UNKNOWN, and the send is
        // expected to return without throwing.
        Can lost = new Can(null, new Binder());
        assertEquals(ErrorCodes.ERROR_UNKNOWN, lost.registerCan(listener));
        assertEquals(ErrorCodes.ERROR_UNKNOWN, lost.unregisterCan(listener));
        lost.sendCanCommand(new int[] {1}, 1);
    }
}
