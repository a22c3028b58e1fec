/*
 * Holds a mask's int width and height, an int ColorCode and a float zoom. The constructor takes
 * the colour before zoom.
 */
package telmebex.myname.model;

public class Telmebex_MaskModel {
    public int width;
    public int height;
    public float zoom;
    public int ColorCode;


    public Telmebex_MaskModel(int width, int height, int colorcode, float zoom) {
        this.width = width;
        this.height = height;
        this.zoom = zoom;
        this.ColorCode = colorcode;
    }
}
