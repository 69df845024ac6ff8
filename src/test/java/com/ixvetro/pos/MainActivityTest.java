/*
 * Robolectric tests for how MainActivity answers channel calls and how ChannelHandler turns
 * key-event replies into booleans. The first test sets up fake bonded Bluetooth devices and makes
 * calls through the activity's invoke. Each answer is recorded in order, and the whole list is
 * checked at once as one string. The second test sends JSON replies into a ChannelHandler and
 * records the booleans its responder receives.
 */
package com.ixvetro.pos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import app.bluetooth.ChannelHandler;
import channel.MethodInvocation;
import channel.ResultCallback;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Answers in call order. A call that gets no answer adds nothing, so the size of this list
     * shows which calls were answered.
     */
    private final List<Object> answers = new ArrayList<>();
    /**
     * notImplemented is stored as a marker string, so it shows up in the expected string in the
     * right place.
     */
    private final ResultCallback callback = new ResultCallback() {
        public void success(Object result) { answers.add(result); }
        public void notImplemented() { answers.add("notImplemented"); }
    };

    @Test
    public void answersPairedDevices() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BluetoothAdapter adapter = activity.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        BluetoothDevice nameless = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(printer).setName("Printer");
        // LinkedHashSet keeps the insertion order, so the expected list order does not change
        // between runs.
        Set<BluetoothDevice> bonded = new LinkedHashSet<>(List.of(printer, nameless));
        shadowOf(adapter).setBondedDevices(bonded);

        activity.invoke(activity.channelName, new MethodInvocation("perangkatTerpair"), callback);
        activity.invoke(activity.channelName, new MethodInvocation("lain"), callback);
        // After this, reading the printer throws SecurityException. The test expects an empty list
        // for the whole call, not one with only the other device.
        shadowOf(printer).setShouldThrowSecurityExceptions(true);
        activity.invoke(activity.channelName, new MethodInvocation("perangkatTerpair"), callback);
        // This channel was never registered, so invoke drops the call and no fourth answer is
        // added.
        activity.invoke("lain/bluetooth", new MethodInvocation("perangkatTerpair"), callback);

        // The nameless device is expected to give empty strings for both name fields, not null.
        assertEquals("[[{nama=Printer, nama_asli=Printer, mac=00:11:22:33:44:55}, "
                + "{nama=, nama_asli=, mac=66:77:88:99:AA:BB}], notImplemented, []]", answers.toString());
    }

    @Test
    public void unpacksKeyEventReplies() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        // The cast makes the method reference a KeyEventResponder for the inner handler, and the
        // outer handler wraps that one. A "handled" value of true should arrive as true, while a
        // missing key or a null reply should arrive as false.
        ChannelHandler handler = new ChannelHandler(new ChannelHandler((platform.KeyEventResponder) handled::add));
        handler.reply(new JSONObject("{\"handled\":true}"));
        handler.reply(new JSONObject("{}"));
        handler.reply(null);
        assertEquals(List.of(true, false, false), handled);
    }
}
