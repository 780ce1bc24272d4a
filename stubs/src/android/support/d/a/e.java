// Stand-in for the connectivity helper that the code calls as android.support.d.a.e (no served
// library has it under that name): l gives the active network, m tells whether it is connected.
package android.support.d.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class e {

    private e() {
    }

    public static NetworkInfo l(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean m(Context context) {
        NetworkInfo info = l(context);
        return info != null && info.isConnected();
    }
}
