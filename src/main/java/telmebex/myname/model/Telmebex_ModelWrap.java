package telmebex.myname.model;

public class Telmebex_ModelWrap {

    public Telmebex_TextModel frame_0;

    /**
     * Reads the same field that setMagazineModel writes; null until that setter runs.
     */
    public Telmebex_TextModel getMagazineModel() {
        return frame_0;
    }

    public void setMagazineModel(Telmebex_TextModel frame_0) {
        this.frame_0 = frame_0;
    }
}
