/*
 * Implements StatusListener by passing each received Status unchanged to
 * MainActivity.handleStatus.
 */
package app.res;

import com.soldatro.soldatro.MainActivity;

import status.Status;
import status.StatusListener;

public final class ActivityResultListener implements StatusListener {
    @Override
    public final void onStatus(Status status) {
        MainActivity.handleStatus(status);
    }
}
