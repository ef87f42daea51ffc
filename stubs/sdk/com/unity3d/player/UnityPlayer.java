/*
 * Plain stand-in for the Unity engine's player (not Unity): the view that would render the game,
 * and UnitySendMessage, which hands a message to the game's C# side. Here "the game" is whoever
 * reads the log: each message is one line with the tag "Unity".
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String text) {
        Log.i("Unity", object + "." + method + "(" + text + ")");
    }
}
