/*
 * Pairs a frame path with a boxed Boolean availability flag, which may be null.
 */
package telmebex.myname.model;

public class Telmebex_FrameModel {
    public String FramePath;
    public Boolean IsAvailable;

    public Telmebex_FrameModel(String framePath, Boolean isAvailable) {
        FramePath = framePath;
        IsAvailable = isAvailable;
    }
}
