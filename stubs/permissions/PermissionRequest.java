// Stands in for the small runtime-permission helper library the app used (not served by any reachable registry):
// the request object that Activity.requestPermissions(...) returns, holding the listener that hears the answer.
package permissions;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionRequest {
    // The request waiting for its answer (request code Integer.MAX_VALUE).
    public static PermissionRequest pending;

    public final String[] permissions;
    public final Activity activity;
    public Function1<? super Result2, Unit> listener;
    // The same listener under the name the video picker's add button (app.compose.OnAddClicked) sets.
    public Function1<? super Result2, Unit> callback;

    public PermissionRequest(String[] permissions, Activity activity) {
        this.permissions = permissions;
        this.activity = activity;
    }

    // For Activity.onRequestPermissionsResult: hands the answer to the pending request's listener.
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionRequest request = pending;
        if (requestCode != Integer.MAX_VALUE || request == null) {
            return;
        }
        pending = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        if (request.listener != null) {
            request.listener.invoke(new Result2(granted));
        }
        if (request.callback != null) {
            request.callback.invoke(new Result2(granted));
        }
    }
}
