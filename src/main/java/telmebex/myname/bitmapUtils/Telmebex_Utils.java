package telmebex.myname.bitmapUtils;

/**
 * Largest bitmap height and width, in pixels, that Telmebex_FinalGreetingPhoto scales against.
 */
public class Telmebex_Utils {
    /**
     * Static and zero until something assigns them.
     */
    public static int h;
    public static int w;
}
