// Stand-in for the ad SDK's full-screen content callback.
package contentcallback;

import showerror.ShowError;

public abstract class ContentCallback {
    public void onDismissed() {
    }

    public void onShowFailed(ShowError error) {
    }

    public void onShown() {
    }
}
