/* Plain stand-in for the crash-report service's entry point: the kits are not started and nothing is reported. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private Fabric() {
    }

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
