/*
 * Drives GametelHandler against the device-list provider and checks what reaches Unity through
 * UnityPlayer.messages. setUp connects HID pad 7 before the handler is created, so every test
 * starts with that pad listed. The tests cover connection announcements during a session, which
 * key events are consumed and sent as key messages, and per-frame polling of held, pressed and
 * released keys.
 */
package com.obtera.UnityPlugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Looper;
import android.view.KeyEvent;

import com.obtera.gametel.DeviceListProvider;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GametelHandlerTest {

    private static final int HID_PAD = 7;
    private static final int RFCOMM_PAD = 9;

    private Activity activity;
    private GametelHandler handler;

    @Before
    public void setUp() {
        // messages is static and would otherwise carry over from the previous test.
        UnityPlayer.messages.clear();
        Robolectric.setupContentProvider(DeviceListProvider.class, DeviceListProvider.AUTHORITY);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        connect(HID_PAD, GametelDevice.MODE_HID);
        handler = new GametelHandler(activity);
    }

    private void connect(int deviceId, int mode) {
        ContentValues values = new ContentValues();
        values.put("DeviceID", deviceId);
        values.put("Mode", mode);
        values.put("Model", GametelDevice.MODEL_1);
        activity.getContentResolver().insert(DeviceListProvider.DEVLIST_URI, values);
    }

    private void disconnect(int deviceId) {
        activity.getContentResolver().delete(DeviceListProvider.DEVLIST_URI, "DeviceID=?",
                new String[] {Integer.toString(deviceId)});
    }

    /**
     * Arguments follow KeyEvent's constructor order: down time, event time, action, key code,
     * repeat count, meta state, device id, scan code.
     */
    private static KeyEvent key(int action, int deviceId, int keyCode, int scanCode, int repeat) {
        return new KeyEvent(0, 0, action, keyCode, repeat, 0, deviceId, scanCode);
    }

    private boolean press(int action, int deviceId, int keyCode, int scanCode) {
        return handler.handleKeyEvent(key(action, deviceId, keyCode, scanCode, 0));
    }

    @Test
    public void sessionAnnouncesPadsUntilStopped() {
        // Registering the same listener twice is expected to give one message per event, as the
        // single GametelConnect(7) shows.
        handler.registerConnectionEvent("Pads");
        handler.registerConnectionEvent("Pads");
        handler.startSession();
        assertEquals(Arrays.asList("Pads.GametelConnect(7)"), UnityPlayer.messages);

        connect(RFCOMM_PAD, GametelDevice.MODE_RFCOMM);
        disconnect(HID_PAD);
        // Idling the main looper runs the pending change notifications, after which the handler is
        // expected to have re-read the device list.
        shadowOf(Looper.getMainLooper()).idle();
        // Both changes are read in one refresh, and removals are announced first.
        assertEquals(Arrays.asList("Pads.GametelConnect(7)", "Pads.GametelDisconnect(7)",
                "Pads.GametelConnect(9)"), UnityPlayer.messages);
        assertArrayEquals(new int[] {RFCOMM_PAD}, handler.getConnectedDevices());

        // After stopSession the newly connected HID pad is neither announced nor listed, so the
        // count stays at 3 and only pad 9 remains.
        handler.stopSession();
        connect(HID_PAD, GametelDevice.MODE_HID);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, UnityPlayer.messages.size());
        assertArrayEquals(new int[] {RFCOMM_PAD}, handler.getConnectedDevices());
    }

    @Test
    public void keysOfKnownPadsReachTheKeyListeners() {
        connect(RFCOMM_PAD, GametelDevice.MODE_RFCOMM);
        handler.registerKeyEvent("Keys");
        handler.startSession();
        // Discards whatever startSession sent, so that only the key messages below are compared.
        UnityPlayer.messages.clear();

        // HID pads by key code: button Y is action up (8).
        assertTrue(press(KeyEvent.ACTION_DOWN, HID_PAD, KeyEvent.KEYCODE_BUTTON_Y, 0));
        // A repeated down (repeat count 1) is expected to be consumed without sending a second
        // GametelKeyDown.
        assertTrue(handler.handleKeyEvent(
                key(KeyEvent.ACTION_DOWN, HID_PAD, KeyEvent.KEYCODE_BUTTON_Y, 0, 1)));
        assertTrue(press(KeyEvent.ACTION_UP, HID_PAD, KeyEvent.KEYCODE_BUTTON_Y, 0));
        // RFCOMM pads by scan code, whatever the key code: 28 is start (7).
        assertTrue(press(KeyEvent.ACTION_DOWN, RFCOMM_PAD, KeyEvent.KEYCODE_BUTTON_Y, 28));
        assertEquals(Arrays.asList("Keys.GametelKeyDown(7:8)", "Keys.GametelKeyUp(7:8)",
                "Keys.GametelKeyDown(9:7)"), UnityPlayer.messages);

        // Each of these is expected to be declined without a message: unknown device 42, a key
        // code with no mapping on the HID pad, and an unmapped scan code on the RFCOMM pad.
        assertFalse(press(KeyEvent.ACTION_DOWN, 42, KeyEvent.KEYCODE_BUTTON_Y, 0));
        assertFalse(press(KeyEvent.ACTION_DOWN, HID_PAD, KeyEvent.KEYCODE_A, 0));
        assertFalse(press(KeyEvent.ACTION_DOWN, RFCOMM_PAD, KeyEvent.KEYCODE_BUTTON_Y, 999));
        // The on-screen back button (device -1) is left to the system, not taken as the first pad.
        assertFalse(press(KeyEvent.ACTION_DOWN, -1, KeyEvent.KEYCODE_BACK, 0));
        assertEquals(3, UnityPlayer.messages.size());
    }

    @Test
    public void pollingReportsHeldPressedAndReleasedKeysPerFrame() {
        connect(RFCOMM_PAD, GametelDevice.MODE_RFCOMM);
        handler.startSession();
        int start = 7;

        press(KeyEvent.ACTION_DOWN, RFCOMM_PAD, 0, 28);
        // The first argument is the frame number; a key pressed before frame 1's first poll reads
        // as both held and newly down in that frame.
        assertTrue(handler.getKey(1, RFCOMM_PAD, start));
        assertTrue(handler.getKeyDown(1, RFCOMM_PAD, start));
        assertFalse(handler.getKeyUp(1, RFCOMM_PAD, start));
        assertFalse(handler.getKey(1, HID_PAD, start));

        press(KeyEvent.ACTION_UP, RFCOMM_PAD, 0, 28);
        // The release shows only from the next frame on.
        assertTrue(handler.getKey(1, RFCOMM_PAD, start));
        assertFalse(handler.getKey(2, RFCOMM_PAD, start));
        assertFalse(handler.getKeyDown(2, RFCOMM_PAD, start));
        assertTrue(handler.getKeyUp(2, RFCOMM_PAD, start));

        // -1 is the first pad listed, the HID pad.
        press(KeyEvent.ACTION_DOWN, HID_PAD, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        // Device -1 selects the first listed pad, pad 7, whose DPAD_CENTER maps to key 9; unknown
        // device 42 reads false on every query.
        assertTrue(handler.getKeyDown(3, -1, 9));
        assertFalse(handler.getKey(3, 42, 9));
        assertFalse(handler.getKeyDown(3, 42, 9));
        assertFalse(handler.getKeyUp(3, 42, 9));
    }
}
