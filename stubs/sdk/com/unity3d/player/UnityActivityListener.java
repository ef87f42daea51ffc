/*
 * Plain stand-in for the Unity engine's activity listener type (not Unity's); MainActivity only
 * keeps one.
 */
package com.unity3d.player;

public interface UnityActivityListener {
}
