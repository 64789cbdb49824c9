/*
 * Tracks one pad's button state as a bitmask, with one bit per standardized key index. setKey
 * updates a live mask as events arrive. Each query calls checkFrame first, which copies the live
 * mask into the current-frame slot and moves the old one back. That way every query made with the
 * same frame number sees one snapshot.
 */
package com.obtera.UnityPlugin;

public class GametelDevice {
	protected int mDeviceId;
	protected int mMode;
	protected int mModel;
	protected int mNewKeyState;
	protected int mFrameKeyState;
	protected int mLastFrameKeyState;
	protected int mLastFrame;
	
	public static final int MODE_RFCOMM = 1;
	public static final int MODE_HID = 2;
	public static final int MODEL_1 = 1;
	
	
	GametelDevice(int devId, int mode, int model) {
		this.mDeviceId = devId;
		this.mMode = mode;
		this.mModel = model;
		this.mNewKeyState = 0;
		this.mFrameKeyState = 0;
		this.mLastFrameKeyState = 0;
		this.mLastFrame = -1;
	}
	
	public int getDeviceId() {
		return this.mDeviceId;
	}
	
	public int getMode() {
		return this.mMode;
	}
	
	public int getModel() {
		return this.mModel;
	}
	
	public void setKey(int gametelKey, boolean isDown) {
		if (isDown) {
			// gametelKey must be 0 to 31: Java uses only the low five bits of a shift count, so
			// key 32 would hit bit 0.
			this.mNewKeyState |= (1 << gametelKey);
		} else {
			this.mNewKeyState &= ~(1 << gametelKey);
		}
	}
	
	public void checkFrame(int frame) {
		// A snapshot is taken only when the frame number changes, and mLastFrame starts at -1, so
		// the first call for frame 0 latches one. A press and release that both land between two
		// latches leave no trace.
		if (this.mLastFrame != frame) {
			this.mLastFrame = frame;
			this.mLastFrameKeyState = this.mFrameKeyState;
			this.mFrameKeyState = this.mNewKeyState;
		}
	}
	
	public boolean getKey(int frame, int gametelKey) {
		checkFrame(frame);
		return (this.mFrameKeyState & (1 << gametelKey)) != 0;
	}
	
	public boolean getKeyDown(int frame, int gametelKey) {
		checkFrame(frame);
		// Example: last frame 0b00, this frame 0b01, key 0: 0b01 & ~0b00 & 0b01 is nonzero, so
		// true for this frame only.
		return (this.mFrameKeyState & ~this.mLastFrameKeyState & (1 << gametelKey)) != 0;
	}
	
	public boolean getKeyUp(int frame, int gametelKey) {
		checkFrame(frame);
		return (~this.mFrameKeyState & this.mLastFrameKeyState & (1 << gametelKey)) != 0;
	}
	
	@Override
	public boolean equals(Object o) {
		// Identity is the device id alone, with mode and model ignored. The List.contains calls in
		// checkConnectedDevices rely on this.
		boolean result = true;
		if (this != o) {
			if (!(o instanceof GametelDevice)) {
				result = false;
			} else {
				GametelDevice d = (GametelDevice)o;
				if (d.mDeviceId != this.mDeviceId) {
					result = false;
				}
			}
		}
		return result;
	}


}
