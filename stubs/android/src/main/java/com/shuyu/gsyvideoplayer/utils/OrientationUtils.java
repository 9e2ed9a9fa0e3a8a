// Stand-in for OrientationUtils of GSYVideoPlayer (com.shuyu.gsyvideoplayer), which turns the player
// with the screen. The code only declares a field of this type and never makes one, so it is empty.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
}
