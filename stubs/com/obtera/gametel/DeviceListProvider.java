package com.obtera.gametel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the gamepad companion app's device-list provider (authority com.obtera.gametel),
 * since neither the app nor a pad can run here. A query of devicelist returns one row per
 * connected pad with the integer columns DeviceID, Mode and Model. Connecting a pad is an insert
 * of those three values; disconnecting one is a delete with the selection "DeviceID=?" and the id
 * as its argument. Each change notifies the observers of the URI, as the app does.
 */
public class DeviceListProvider extends ContentProvider {

	public static final String AUTHORITY = "com.obtera.gametel";
	public static final Uri DEVLIST_URI = Uri.parse("content://" + AUTHORITY + "/devicelist");
	private static final String DEVICE_ID = "DeviceID";
	private static final String MODE = "Mode";
	private static final String MODEL = "Model";

	private final List<int[]> mDevices = new ArrayList<int[]>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] {DEVICE_ID, MODE, MODEL});
		for (int[] device : mDevices) {
			cursor.addRow(new Object[] {device[0], device[1], device[2]});
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int deviceId = values.getAsInteger(DEVICE_ID);
		synchronized (this) {
			mDevices.add(new int[] {deviceId, values.getAsInteger(MODE), values.getAsInteger(MODEL)});
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return Uri.withAppendedPath(uri, Integer.toString(deviceId));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (!(DEVICE_ID + "=?").equals(selection)) {
			throw new IllegalArgumentException("Only " + DEVICE_ID + "=? is supported: " + selection);
		}
		int deviceId = Integer.parseInt(selectionArgs[0]);
		int count = 0;
		synchronized (this) {
			for (Iterator<int[]> iter = mDevices.iterator(); iter.hasNext();) {
				if (iter.next()[0] == deviceId) {
					iter.remove();
					count++;
				}
			}
		}
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("The device list is changed by insert and delete");
	}
}
