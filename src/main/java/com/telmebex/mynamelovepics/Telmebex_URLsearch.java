package com.telmebex.mynamelovepics;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Asks the frame server which frames a folder holds: the folder's address answers one frame
 * name a line.
 */
public class Telmebex_URLsearch {

    /** The frame server; the stand-in in stubs/frameserver serves on this machine. */
    public static String server = "http://localhost:8080";

    /**
     * Returns the address of each frame folder under server/app/category/pos/, or null when the
     * server cannot be read.
     */
    public String[] get_url_as_asked(String app, String category, int pos) {
        // The trailing slash matters: each name is appended to it, e.g. .../birthdaycake/0/ +
        // cake1.
        String folder = server + "/" + app + "/" + category + "/" + pos + "/";
        ArrayList<String> urls = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(folder).openStream(), "UTF-8"));
            String name;
            // Each line gives one address; an empty answer gives an empty array, not null.
            while ((name = reader.readLine()) != null) {
                urls.add(folder + name);
            }
            reader.close();
        } catch (IOException e) {
            Log.e("URLsearch", "frame list not read from " + folder, e);
            return null;
        }
        return urls.toArray(new String[0]);
    }
}
