/*
 * Requests a set of runtime permissions and reports, for each permission name, whether it was
 * granted. createIntent packs the names into a request-permissions Intent. getSynchronousResult
 * answers at once when the array is empty or every permission is already held. parseResult pairs
 * the returned names with their grant codes, by position.
 */
package activity.result.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import y8.g_2;
import y8.n_2;
import y8.r_2;
import y8.s_2;

public final class PermissionContract extends ActivityResultContract<String[], Map<String, Boolean>> {
    @Override
    public final Intent createIntent(ComponentActivity context, Serializable serializable) {
        // The input must be a String array of permission names; any other Serializable fails this
        // cast with a ClassCastException.
        String[] input = (String[]) serializable;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override
    public final ActivityResultContract.ContractResult getSynchronousResult(ComponentActivity context, Serializable serializable) {
        String[] input = (String[]) serializable;
        Intrinsics.checkNotNullParameter(context, "context");
        if(input.length == 0) {
            // Nothing is requested, so the result is an empty map right away.
            return new ActivityResultContract.ContractResult(n_2.r);
        }
        // The scan stops at the first permission not held; checkSelfPermission returns 0,
        // PERMISSION_GRANTED, for a held permission.
        boolean allGranted = true;
        for (String permission2 : input) {
            if (ContextCompat.checkSelfPermission(context, permission2) != 0) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            // A null result means there is no immediate answer, because at least one permission is
            // missing.
            return null;
        }

        int mapCapacity = r_2.X(input.length);
        // The capacity never drops below 16, so three permissions get a capacity of 16 whatever
        // r_2.X returns for 3.
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        // A LinkedHashMap keeps the entries in the order the names were requested, and each name
        // maps to true.
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        for (String str : input) {
            linkedHashMap.put(str, Boolean.TRUE);
        }

        return new ActivityResultContract.ContractResult(linkedHashMap);
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        Map map;
        // A failed or cancelled result, or a missing data Intent, returns n_2.r without reading
        // any extras.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return n_2.r;
        }
        String[] ss = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArray = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArray == null || ss == null) {
            map = n_2.r;
        } else {
            // A grant code becomes true only when it equals PERMISSION_GRANTED, so a denied code
            // such as -1 becomes false.
            ArrayList arrayList = new ArrayList(intArray.length);
            for (int result : intArray) {
                arrayList.add(result == PackageManager.PERMISSION_GRANTED);
            }
            ArrayList permissionsList = new ArrayList();
            // Null names are dropped before pairing, so the pairing goes by position among the
            // non-null names only.
            for (String element : ss) {
                if (element != null) {
                    permissionsList.add(element);
                }
            }
            Iterator iterator = permissionsList.iterator();
            Iterator iterator2 = arrayList.iterator();

            ArrayList pairsList = new ArrayList(Math.min(g_2.d0(permissionsList), g_2.d0(arrayList)));
            // Pairing stops at the shorter list: two names with three grant codes give two pairs,
            // and the third code is ignored.
            while (iterator.hasNext() && iterator2.hasNext()) {
                pairsList.add(new Pair<>((String)iterator.next(), iterator2.next()));
            }

            map = s_2.Z(pairsList);
        }
        return map;
    }
}
