/*
 * Colour constants written as 0xAARRGGBB ints; CLEAR has zero alpha and is fully transparent.
 */
package com.mirotix.chong.support;

public class Color {
        public static int MAIN  = 0xFFD70D19;
        public static int WHITE  = 0xFFFFFFFF;
        public static int BLACK  = 0xFF333333;
        public static int GRAY = 0xFF666666;
        public static int LIGHTGRAY = 0xff999999;
        public static int CLEAR = 0x00000000;
}
