/*
 * Shared integer result codes, zero for success and negatives for failures, plus a debug log
 * helper. Logging is gated by DBG, which is a compile-time true.
 */
package android.mcu;

import android.util.Log;

public class ErrorCodes {
    public static final int SUCCESS                     =  0;
    public static final int ERROR_UNKNOWN               = -1;
    public static final int ERROR_INVALID_PARAM         = -2;
    public static final int ERROR_UNSUPPORT_FUNCTION    = -3;
    public static final int ERROR_INVALID_CONTEXT       = -4;
    public static final int ERROR_REGISTER_TWICE        = -5;
    public static final int ERROR_NOT_REGISTERED        = -6;

    public static final boolean DBG = true;

    public static void log(String TAG, String msg) {
        if (DBG)
            Log.d(TAG, msg);
    }
}
