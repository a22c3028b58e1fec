/*
 * Holds a category name plus parallel path arrays, with only the frame-name array set at
 * construction.
 */
package telmebex.myname.datafromserver;

public class Telmebex_CatObject {

    String catName;
    public String[] freamNames, thumbpath, imgePath,maskpath,textpath;


    public Telmebex_CatObject(String[] freamNames) {
        this.freamNames = freamNames;
    }
}
