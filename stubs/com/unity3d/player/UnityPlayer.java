package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's player, which cannot run here. It holds only the member the
 * plug-in calls: each message is kept, in order, as "object.method(argument)" in {@link #messages}
 * so a caller can read what the engine received, and is printed.
 */
public class UnityPlayer {

	public static final List<String> messages = new ArrayList<String>();

	/**
	 * Unlike Unity, which calls the method on the named game object, this stub only records and
	 * prints the call.
	 */
	public static void UnitySendMessage(String unityObject, String method, String argument) {
		String message = unityObject + "." + method + "(" + argument + ")";
		messages.add(message);
		System.out.println("Unity received " + message);
	}
}
