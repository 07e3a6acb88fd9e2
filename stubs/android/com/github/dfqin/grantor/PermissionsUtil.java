// Stand-in for Grantor (served only against the old support library): checks runtime permissions and asks the user for missing ones.
package com.github.dfqin.grantor;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionsUtil {
    private static final AtomicInteger requests = new AtomicInteger();

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Answers at once when all are granted; otherwise the activity asks the user and the listener gets the result. */
    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
        } else if (!(context instanceof ComponentActivity)) {
            // A context that is not a ComponentActivity is denied here without asking, unlike
            // Grantor, which asks from its own activity for any context.
            listener.permissionDenied(permissions);
        } else {
            ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> request = ((ComponentActivity) context).getActivityResultRegistry().register(
                    "grantor#" + requests.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                        launcher[0].unregister();
                        List<String> denied = new ArrayList<>();
                        for (String permission : permissions) {
                            if (!Boolean.TRUE.equals(result.get(permission)) && !hasPermission(context, permission)) denied.add(permission);
                        }
                        if (denied.isEmpty()) listener.permissionGranted(permissions);
                        else listener.permissionDenied(denied.toArray(new String[0]));
                    });
            launcher[0] = request;
            request.launch(permissions);
        }
    }
}
