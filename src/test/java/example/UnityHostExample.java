/*
 * Runs the plug-in end to end inside Robolectric, the way a game would. Pads are connected through
 * the device-list provider, the activity passes each key event to GametelHandler, and the
 * Unity-side calls register listeners, poll keys frame by frame and see a disconnect. The run then
 * reads settings through GetSharedVariables, sets a session id, stores and fetches an ad click in
 * EngineDBase and reads the Wi-Fi MAC, printing each result rather than asserting it.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.dranemex.admobad.EngineConstant;
import com.dranemex.admobad.EngineDBase;
import com.obtera.UnityPlugin.GametelDevice;
import com.obtera.UnityPlugin.GametelHandler;
import com.obtera.UnityPlugin.GetSharedVariables;
import com.obtera.UnityPlugin.UnityEngineEntity;
import com.obtera.gametel.DeviceListProvider;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import rest.AdCategoryBean;
import rest.AdTypeBean;

/**
 * Plays the host's part, the game's activity and Unity's scripts, the way a game uses the plug-in.
 * Run it with: mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /** The game's activity hands each key event to the plug-in first. */
    public static class GameActivity extends Activity {
        /**
         * Assigned only after the activity is built, because the handler needs that activity;
         * dispatchKeyEvent must not run before then.
         */
        GametelHandler gametel;

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // A key the plug-in consumes skips the activity's default handling; any other key
            // falls through to Activity's own dispatch.
            return gametel.handleKeyEvent(event) || super.dispatchKeyEvent(event);
        }
    }

    private static void pad(Context context, int deviceId, int mode) {
        ContentValues values = new ContentValues();
        values.put("DeviceID", deviceId);
        values.put("Mode", mode);
        values.put("Model", GametelDevice.MODEL_1);
        context.getContentResolver().insert(DeviceListProvider.DEVLIST_URI, values);
    }

    @Test
    public void run() {
        // The companion app's stand-in, with a HID pad (1) and an RFCOMM pad (2) connected.
        Robolectric.setupContentProvider(DeviceListProvider.class, DeviceListProvider.AUTHORITY);
        // The provider is registered before the activity is built and the pads are inserted, so
        // those inserts reach it.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        pad(activity, 1, GametelDevice.MODE_HID);
        pad(activity, 2, GametelDevice.MODE_RFCOMM);

        // Unity's scripts.
        GametelHandler gametel = new GametelHandler(activity);
        activity.gametel = gametel;
        gametel.registerConnectionEvent("GamepadManager");
        gametel.registerKeyEvent("GamepadManager");
        // Both listeners are registered before startSession, so the connected pads are announced
        // to GamepadManager when the session starts.
        gametel.startSession();
        System.out.println("getConnectedDevices: " + Arrays.toString(gametel.getConnectedDevices()));

        System.out.println("pad 1 button Y down consumed: " + activity.dispatchKeyEvent(
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_Y, 0, 0, 1, 0)));
        // The RFCOMM pad is read by scan code, so KEYCODE_ENTER plays no part; scan code 28 maps
        // to key 7.
        System.out.println("pad 2 start (scan code 28) down consumed: " + activity.dispatchKeyEvent(
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0, 0, 2, 28)));
        // Pad 1's button Y is key 8; it was pressed before frame 1's poll, so it reads as held and
        // as newly pressed.
        System.out.println("frame 1: pad 1 key 8 held " + gametel.getKey(1, 1, 8)
                + ", pressed " + gametel.getKeyDown(1, 1, 8));
        System.out.println("pad 1 button Y up consumed: " + activity.dispatchKeyEvent(
                new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_Y, 0, 0, 1, 0)));
        // The release came after frame 1, so in frame 2 key 8 reads as no longer held and as
        // released; -1 addresses pad 1 as the first listed pad, and pad 2's start key is still
        // held.
        System.out.println("frame 2: pad 1 key 8 held " + gametel.getKey(2, 1, 8)
                + ", released " + gametel.getKeyUp(2, 1, 8)
                + "; first pad (-1) key 8 held " + gametel.getKey(2, -1, 8)
                + "; pad 2 key 7 held " + gametel.getKey(2, 2, 7));

        activity.getContentResolver().delete(DeviceListProvider.DEVLIST_URI, "DeviceID=?",
                new String[] {"2"});
        // Idling the main looper delivers the delete's change notification, so the following list
        // should hold pad 1 only.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("getConnectedDevices: " + Arrays.toString(gametel.getConnectedDevices()));
        gametel.stopSession();

        // Only FTYPE is set here, so getIsAdsDisable falls back to its default.
        SharedPreferences preferences = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        preferences.edit().putString("FTYPE", "2").commit();
        GetSharedVariables settings = new GetSharedVariables(preferences);
        System.out.println("getFileType: " + settings.getFileType()
                + ", getIsAdsDisable: " + settings.getIsAdsDisable());

        UnityEngineEntity.setSessionId("42");
        System.out.println("UnityEngineEntity.getSessionId: " + UnityEngineEntity.getSessionId());

        AdCategoryBean click = new AdCategoryBean();
        click.addtype = EngineConstant.AdTYPE_BANNER;
        click.type = EngineConstant.Ads_Homeage;
        // The single position entry is read as the click count, 1.
        click.position = Arrays.asList(1);
        EngineDBase store = new EngineDBase(activity);
        store.insertCustomFeildsadnew(click);
        AdTypeBean row = store.fetchAppEvent(EngineConstant.Ads_Homeage);
        System.out.println("ad click row: " + row.adtype + " " + row.cubeId + " clicks " + row.clicks);
        store.close();

        // The device's Wi-Fi, which Robolectric stands in for.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("0A:1B:2C:3D:4E:5F");
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // The address is expected to print in lower case.
        System.out.println("getMacAddrMobileData: " + EngineConstant.getMacAddrMobileData(activity));
    }
}
