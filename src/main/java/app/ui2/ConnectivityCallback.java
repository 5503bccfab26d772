/*
 * Keeps the static Albatross.offlineMode flag in step with the network: an available network
 * clears it, a lost one sets it, and a blocked-status change copies the blocked value. Each
 * handler writes the flag before calling BaseActivity.updateConnectivity, so the activity is
 * refreshed with the new value.
 */
package app.ui2;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import com.solvonex.mowen.albatross.Albatross;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final BaseActivity activity;

    public ConnectivityCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        Albatross.offlineMode = false;

        BaseActivity.updateConnectivity(activity);
    }

    @Override
    public final void onBlockedStatusChanged(@NonNull Network network, boolean blocked) {
        super.onBlockedStatusChanged(network, blocked);
        Albatross.offlineMode = blocked;
        BaseActivity.updateConnectivity(activity);
    }

    @Override
    public final void onLost(@NonNull Network network) {
        super.onLost(network);
        Albatross.offlineMode = true;
        BaseActivity.updateConnectivity(activity);
    }
}
