package android.mcu;

import android.os.Bundle;

interface IMcuCallback {
    void onStatus(int cmd, in Bundle bundle);
}
