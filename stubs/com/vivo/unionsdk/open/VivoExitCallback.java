// Stand-in for the vivo union SDK's VivoExitCallback: the answer to the exit prompt.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
