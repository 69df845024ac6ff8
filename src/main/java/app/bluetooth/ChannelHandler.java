/*
 * Exposes bonded Bluetooth devices over a method channel and relays key-event replies, with one
 * class serving both roles depending on what it wraps. As an invocation handler its target is the
 * activity, used as a Context to reach the Bluetooth adapter; only "perangkatTerpair" is answered.
 * As a reply handler its target is another ChannelHandler whose own target is a KeyEventResponder.
 */
package app.bluetooth;

import channel.InvocationHandler;
import channel.MethodInvocation;
import channel.ReplyHandler;
import channel.ResultCallback;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.ixvetro.pos.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import platform.KeyEventResponder;

public final class ChannelHandler implements InvocationHandler, ReplyHandler {
    /**
     * Its required runtime type depends on which role is used, and the casts throw
     * ClassCastException if it does not match.
     */
    private final Object target;

    public ChannelHandler(Object target) {
        this.target = target;
    }

    @Override
    public void reply(Object message) {
        ChannelHandler outer = (ChannelHandler) this.target;
        // Starts false so a null message or a JSON failure, such as a missing or non-boolean
        // "handled" key, reports the event as unhandled; the responder is notified in every case.
        boolean handled = false;
        if (message != null) {
            try {
                handled = ((JSONObject) message).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventResponder) outer.target).onKeyEventHandled(handled);
    }

    // Answers "perangkatTerpair" with the bonded devices as maps of display name, original name and MAC address.
    @Override
    public void onInvocation(MethodInvocation call, ResultCallback result) {
        Context context = (MainActivity) this.target;
        Intrinsics.checkNotNullParameter(call, "call");
        if (Intrinsics.areEqual(call.method, "perangkatTerpair")) {
            Object systemService = context.getSystemService(Context.BLUETOOTH_SERVICE);
            // The instanceof check turns an unexpected service into null, so a device without
            // Bluetooth falls through to an empty set.
            BluetoothManager bluetoothManager = systemService instanceof BluetoothManager ? (BluetoothManager) systemService : null;
            BluetoothAdapter adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
            Object devices;
            try {
                Iterable<BluetoothDevice> bondedDevices = adapter != null ? adapter.getBondedDevices() : null;
                if (bondedDevices == null) {
                    bondedDevices = (Iterable<BluetoothDevice>) EmptySet.INSTANCE;
                }
                // collectionSizeOrDefault presizes with the collection's size, or 10 when the
                // iterable is not a Collection.
                ArrayList<Object> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bondedDevices, 10));
                devices = arrayList;
                for (BluetoothDevice bluetoothDevice : bondedDevices) {
                    String name = bluetoothDevice.getName();
                    if (name == null) {
                        // Normalised to "" so both name entries are always strings.
                        name = "";
                    }
                    String alias;
                    // getAlias needs API 28 (P); below that, or when it returns null, the name is
                    // reused, e.g. name "X" with no alias gives "X" for both.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || (alias = bluetoothDevice.getAlias()) == null) {
                        alias = name;
                    }
                    Pair[] pairs = new Pair[3];
                    pairs[0] = new Pair("nama", alias);
                    pairs[1] = new Pair("nama_asli", name);
                    pairs[2] = new Pair("mac", bluetoothDevice.getAddress());
                    // LinkedHashMap keeps the key order nama, nama_asli, mac.
                    Map map = new LinkedHashMap<>(MapsKt.mapCapacity(3));
                    for (int i = 0; i < 3; i++) {
                        Pair pair = pairs[i];
                        map.put(pair.getFirst(), pair.getSecond());
                    }
                    arrayList.add(map);
                }
            } catch (SecurityException e) {
                // A SecurityException, e.g. from missing Bluetooth permission, discards any
                // partial list and answers with an empty list instead of failing.
                devices = EmptyList.INSTANCE;
            }
            result.success(devices);
            return;
        }
        result.notImplemented();
    }
}
