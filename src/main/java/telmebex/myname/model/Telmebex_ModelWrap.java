package telmebex.myname.model;

public class Telmebex_ModelWrap {

    public Telmebex_TextModel frame_0;

    /**
     * Reads the same field that setMAgazineodel writes; null until that setter runs.
     */
    public Telmebex_TextModel getMagazineModel() {
        return frame_0;
    }

    public void setMAgazineodel(Telmebex_TextModel frame_0) {
        this.frame_0 = frame_0;
    }
}
