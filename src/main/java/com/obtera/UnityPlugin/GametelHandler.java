/*
 * Bridges Gametel pads to a Unity game. It keeps a list of connected pads in step with a content
 * provider, turns Android key events from those pads into standardized key indices, and reports
 * both through UnitySendMessage to registered GameObject names. startSession must run first to
 * load the list and watch the provider, and stopSession stops the watching. handleKeyEvent writes
 * each mapped press or release into the pad's GametelDevice, which Unity then polls per frame with
 * getKey, getKeyDown and getKeyUp. The methods that touch the device or listener lists are
 * synchronized, so key handling, polling and list refreshes do not interleave.
 */
package com.obtera.UnityPlugin;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GametelHandler  {

	private static final String TAG = "GametelHandler";

	// Project related constants
	private static final int DEVICEID_FIRST = -1;
	private static final String GAMETEL_PACKAGE = "com.obtera.gametel";
	/**
	 * Column names read from each row of the device-list cursor.
	 */
	private static final String DEVICE_ID = "DeviceID";
	private static final String MODE = "Mode";
	private static final String MODEL = "Model";

	// Android key code constants.
	private static final int KEYCODE_DPAD_UP = 19;
	private static final int KEYCODE_DPAD_DOWN = 20;
	private static final int KEYCODE_DPAD_LEFT = 21;
	private static final int KEYCODE_DPAD_RIGHT = 22;
	private static final int KEYCODE_DPAD_CENTER = 23;
	private static final int KEYCODE_BACK = 4;
	private static final int KEYCODE_BUTTON_SELECT = 109;
	private static final int KEYCODE_BUTTON_START = 108;
	private static final int KEYCODE_BUTTON_R1 = 103;
	private static final int KEYCODE_BUTTON_L1 = 102;
	private static final int KEYCODE_BUTTON_Z = 101;
	private static final int KEYCODE_BUTTON_Y = 100;
	private static final int KEYCODE_BUTTON_X = 99;
	private static final int KEYCODE_BUTTON_C = 98;
	
	// Obtera scan code constants.
	private static final int SCANCODE_ACTION_DOWN = 304;
	private static final int SCANCODE_ACTION_RIGHT = 305;
	private static final int SCANCODE_ACTION_LEFT = 307;
	private static final int SCANCODE_ACTION_UP = 308;	
	private static final int SCANCODE_NAVIGATION_UP = 106;
	private static final int SCANCODE_NAVIGATION_DOWN = 105;
	private static final int SCANCODE_NAVIGATION_LEFT = 103;
	private static final int SCANCODE_NAVIGATION_RIGHT = 108;
	private static final int SCANCODE_START = 28;
	private static final int SCANCODE_SELECT = 314;
	private static final int SCANCODE_TRIGGER_LEFT = 310;
	private static final int SCANCODE_TRIGGER_RIGHT = 311;

	// Obtera standardized keys.
	private static final int GAMETEL_KEY_NAVIGATION_UP = 0;
	/**
	 * These indices are the bit positions in GametelDevice's mask and the number sent in key
	 * messages; all twelve fit below 32.
	 */
	private static final int GAMETEL_KEY_NAVIGATION_DOWN = 1;
	private static final int GAMETEL_KEY_NAVIGATION_LEFT = 2;
	private static final int GAMETEL_KEY_NAVIGATION_RIGHT = 3;
	private static final int GAMETEL_KEY_TRIGGER_LEFT = 4;
	private static final int GAMETEL_KEY_TRIGGER_RIGHT = 5;
	private static final int GAMETEL_KEY_SELECT = 6;
	private static final int GAMETEL_KEY_START = 7;
	private static final int GAMETEL_KEY_ACTION_UP = 8;
	private static final int GAMETEL_KEY_ACTION_DOWN = 9;
	private static final int GAMETEL_KEY_ACTION_LEFT = 10;
	private static final int GAMETEL_KEY_ACTION_RIGHT = 11;
	
	
	// Content provider listing the connected Gametel devices
	private static final Uri DEVLIST_URI = Uri.parse("content://com.obtera.gametel/devicelist");

	/**
	 * Supplies the ContentResolver used both to query and to observe the device list.
	 */
	private Activity mActivity = null;
	private ContentObserver mContentObserver = null;

	/**
	 * checkConnectedDevices reconciles this list against the provider. Entries carry key state, so
	 * an entry is kept, not replaced, while its id stays listed.
	 */
	private List<GametelDevice> mDeviceList = null;
	/**
	 * GameObject names passed to UnitySendMessage. Connection names are kept unique, but key names
	 * are not: a name added twice gets each key message twice and needs two unregister calls.
	 */
	private List<String> mConEvtListeners = null;
	private List<String> mKeyEvtListeners = null;
	
	public GametelHandler(Activity activity) {
		mActivity = activity;
		mDeviceList = new ArrayList<GametelDevice>();
		mConEvtListeners = new ArrayList<String>();
		mKeyEvtListeners = new ArrayList<String>();
	}

	public void startSession() {
		// The null check makes repeated calls do nothing until stopSession clears the observer.
		if (mContentObserver == null) {
			// new Handler() binds to the calling thread's Looper, so startSession must run on a
			// thread that has one, and onChange is delivered there.
			mContentObserver = new ContentObserver (new Handler()) {
				@Override
				public void onChange(boolean selfChange) {
					checkConnectedDevices();
					super.onChange(selfChange);
				}
			};
			// The list is read once before registering, so pads already connected are announced
			// without waiting for a change notice.
			checkConnectedDevices();
			ContentResolver cr = mActivity.getContentResolver();
			cr.registerContentObserver(DEVLIST_URI, false, mContentObserver);
		}
	}

	public void stopSession() {
		if (mContentObserver != null) {
			ContentResolver cr = mActivity.getContentResolver();
			cr.unregisterContentObserver(mContentObserver);
			// Clearing the reference lets a later startSession register again. mDeviceList is left
			// as it is, so polling keeps answering for the last known pads.
			mContentObserver = null;
		}
	}

	/**
	 * Returns true when the event is consumed. It returns false for unknown devices and unmapped
	 * keys, so normal handling can go on.
	 */
	public synchronized boolean handleKeyEvent(KeyEvent event) {
		boolean result = false;
		int deviceId = event.getDeviceId();
		// -1 is the id of virtual keys such as the on-screen back button, not the first pad.
		GametelDevice gtDev = deviceId == DEVICEID_FIRST ? null : getGametel(deviceId);
		if (gtDev != null) {
			int iGtKey;
			boolean bGtKey;
			switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN:
				bGtKey = true;
				break;
			case KeyEvent.ACTION_UP:
				bGtKey = false;
				break;
			// Any other action is consumed without touching key state.
			default:
				return true;
			}
			// Auto-repeats are consumed but skipped, so a held button produces one down message
			// rather than a stream.
			if (event.getRepeatCount() != 0) {
				result = true;
			} else {
				// RFCOMM pads are mapped by raw scan code; every other mode goes through the
				// Android key code.
				if (gtDev.getMode() == GametelDevice.MODE_RFCOMM) {
					int sc = event.getScanCode();
					switch(sc) {
					case SCANCODE_NAVIGATION_UP:
						iGtKey = GAMETEL_KEY_NAVIGATION_UP;
						break;
					case SCANCODE_NAVIGATION_DOWN:
						iGtKey = GAMETEL_KEY_NAVIGATION_DOWN;
						break;
					case SCANCODE_NAVIGATION_LEFT:
						iGtKey = GAMETEL_KEY_NAVIGATION_LEFT;
						break;
					case SCANCODE_NAVIGATION_RIGHT:
						iGtKey = GAMETEL_KEY_NAVIGATION_RIGHT;
						break;
					case SCANCODE_TRIGGER_LEFT:
						iGtKey = GAMETEL_KEY_TRIGGER_LEFT;
						break;
					case SCANCODE_TRIGGER_RIGHT:
						iGtKey = GAMETEL_KEY_TRIGGER_RIGHT;
						break;
					case SCANCODE_SELECT:
						iGtKey = GAMETEL_KEY_SELECT;
						break;
					case SCANCODE_START:
						iGtKey = GAMETEL_KEY_START;
						break;
					case SCANCODE_ACTION_UP:
						iGtKey = GAMETEL_KEY_ACTION_UP;
						break;
					case SCANCODE_ACTION_DOWN:
						iGtKey = GAMETEL_KEY_ACTION_DOWN;
						break;
					case SCANCODE_ACTION_LEFT:
						iGtKey = GAMETEL_KEY_ACTION_LEFT;
						break;
					case SCANCODE_ACTION_RIGHT:
						iGtKey = GAMETEL_KEY_ACTION_RIGHT;
						break;
					default:
						// For an unmapped scan code, result is still false here, so the event is
						// passed on.
						return result;
					}
				} else {
					int kc = event.getKeyCode();
					switch (kc) {
					case KEYCODE_DPAD_UP:
						iGtKey = GAMETEL_KEY_NAVIGATION_UP;
						break;
					case KEYCODE_DPAD_DOWN:
						iGtKey = GAMETEL_KEY_NAVIGATION_DOWN;
						break;
					case KEYCODE_DPAD_LEFT:
						iGtKey = GAMETEL_KEY_NAVIGATION_LEFT;
						break;
					case KEYCODE_DPAD_RIGHT:
						iGtKey = GAMETEL_KEY_NAVIGATION_RIGHT;
						break;
					case KEYCODE_BUTTON_L1:
						iGtKey = GAMETEL_KEY_TRIGGER_LEFT;
						break;
					case KEYCODE_BUTTON_R1:
						iGtKey = GAMETEL_KEY_TRIGGER_RIGHT;
						break;
					case KEYCODE_BUTTON_SELECT:
						iGtKey = GAMETEL_KEY_SELECT;
						break;
					case KEYCODE_BUTTON_START:
						iGtKey = GAMETEL_KEY_START;
						break;
					case KEYCODE_BUTTON_Y:
						iGtKey = GAMETEL_KEY_ACTION_UP;
						break;
					// Both C and BACK map to the right action key, so a back press from a listed
					// pad is consumed here.
					case KEYCODE_BUTTON_C:
					case KEYCODE_BACK:
						iGtKey = GAMETEL_KEY_ACTION_RIGHT;
						break;
					case KEYCODE_BUTTON_X:
						iGtKey = GAMETEL_KEY_ACTION_LEFT;
						break;
					case KEYCODE_BUTTON_Z:
					case KEYCODE_DPAD_CENTER:
						iGtKey = GAMETEL_KEY_ACTION_DOWN;
						break;
					default:
						return result;
					}
				}
				// Example: a HID event for key code 100 going down on device 5 maps to key 8. It
				// sets bit 8 in the live mask and sends GametelKeyDown with "5:8".
				gtDev.setKey(iGtKey, bGtKey);
				notifyKeyEvent(deviceId, iGtKey, bGtKey);
				result = true;
			}
		}
		return result;
	}

	/**
	 * An unknown id yields false, and -1 picks whichever pad is first in the list.
	 */
	public synchronized boolean getKey(int frame, int deviceId, int gametelKey) {
		GametelDevice gt = getGametel(deviceId);
		return gt != null ? gt.getKey(frame, gametelKey) : false;
	}
	
	public synchronized boolean getKeyDown(int frame, int deviceId, int gametelKey) {
		GametelDevice gt = getGametel(deviceId);
		return gt != null ? gt.getKeyDown(frame, gametelKey) : false;		
	}
	
	public synchronized boolean getKeyUp(int frame, int deviceId, int gametelKey) {
		GametelDevice gt = getGametel(deviceId);
		return gt != null ? gt.getKeyUp(frame, gametelKey) : false;		
	}
	
	public synchronized int[] getConnectedDevices() {
		// Copies the ids into a new array; an empty list gives a zero-length array.
		int[] devIds = new int[mDeviceList.size()];
		for (int i=0; i < mDeviceList.size(); i++) {
			devIds[i] = mDeviceList.get(i).getDeviceId();
		}
		return devIds;
	}

	public synchronized void registerConnectionEvent (String unityObject) {
		// contains and remove compare names with String.equals, so equal names match even as
		// different objects.
		if (!mConEvtListeners.contains(unityObject)) {
			mConEvtListeners.add(unityObject);
		} else {
			Log.w(TAG, "registerConnectionEvent: Already registered " + unityObject);
		}
	}

	public synchronized void unregisterConnectionEvent (String unityObject) {
		mConEvtListeners.remove(unityObject);
	}

	public synchronized void registerKeyEvent (String unityObject) {
		mKeyEvtListeners.add(unityObject);
	}

	public synchronized void unregisterKeyEvent (String unityObject) {
		mKeyEvtListeners.remove(unityObject);
	}

	private GametelDevice getGametel(int deviceId) {
		GametelDevice result = null;
		for (GametelDevice iter : mDeviceList) {
			// -1 matches the first entry, so the result depends on list order. No match, or an
			// empty list, returns null.
			if (iter.getDeviceId() == deviceId || deviceId == DEVICEID_FIRST) {
				result = iter;
				break;
			}
		}
		return result;
	}

	private List<GametelDevice> getGametelsFromApp() {
		List<GametelDevice> result = new ArrayList<GametelDevice>();
		ContentResolver cr = mActivity.getContentResolver();
		// Queries all columns with no filter; a null cursor leaves the result empty.
		Cursor c = cr.query(DEVLIST_URI, null, null, null, null);
		if (c != null) {
			if (c.moveToFirst()) {
				do {
					int deviceId = c.getInt(c.getColumnIndex(DEVICE_ID));
					int mode = c.getInt(c.getColumnIndex(MODE));
					int model = c.getInt(c.getColumnIndex(MODEL));

					// Each row becomes a new device with every key up.
					result.add(new GametelDevice(deviceId, mode, model));
					Log.i(TAG, "GametelDevice: " + deviceId);
				} while (c.moveToNext());
			}
			c.close();
		}

		return result;
	}

	private synchronized void checkConnectedDevices() {
		// Example: the list holds [3, 5] and the provider now lists [5, 7]. The first loop removes
		// 3 and sends a disconnect, the second adds 7 and sends a connect, and 5 keeps its object
		// and key state.
		List<GametelDevice> newDevList = getGametelsFromApp();
		// Removal goes through the iterator so the list can shrink while it is walked.
		Iterator<GametelDevice> devListIter = mDeviceList.iterator();

		while (devListIter.hasNext()) {
			GametelDevice device = devListIter.next();
			if (!newDevList.contains(device)) {
				devListIter.remove();
				notifyConnectionEvent(device.getDeviceId(), false);
			}
		}
		
		for (GametelDevice newDev : newDevList) {
			if (!mDeviceList.contains(newDev)) {
				mDeviceList.add(newDev);
				notifyConnectionEvent(newDev.getDeviceId(), true);
			}
		}
	}

	/**
	 * Runs under the handler's lock; the payload is the device id in decimal.
	 */
	private synchronized void notifyConnectionEvent(int deviceId, boolean connected) {
		for (String unityObject : mConEvtListeners) {
			UnityPlayer.UnitySendMessage (
					unityObject,
					(connected ? "GametelConnect" : "GametelDisconnect"),
					Integer.toString(deviceId));
		}
	}
	
	/**
	 * The payload is "deviceId:key", for example "5:8".
	 */
	private synchronized void notifyKeyEvent(int deviceId, int gtKey, boolean keyDown) {
		for (String unityObject : mKeyEvtListeners) {
			UnityPlayer.UnitySendMessage (
					unityObject,
					(keyDown ? "GametelKeyDown" : "GametelKeyUp"),
					Integer.toString(deviceId) + ":" + Integer.toString(gtKey));
		}
	}


}
