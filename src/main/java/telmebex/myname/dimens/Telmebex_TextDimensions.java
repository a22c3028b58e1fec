/*
 * Builds a fixed list of fifty Telmebex_TextModel presets and stores it in a static list that
 * other code can read by position. Each preset is one constructor call with a leading 2 and then
 * two groups of six values: a text string, an int, a hex color string, two ints, and a font file
 * path under "fonts/". Every entry repeats its color string and font path in both groups, so the
 * groups differ only in text and in the three ints. The list exists only after the constructor has
 * run, and each new instance throws away the previous list.
 */
package telmebex.myname.dimens;

import telmebex.myname.model.Telmebex_TextModel;

import java.util.ArrayList;

/**
 * Acts only as a loader: it has no instance state, and creating an instance is what fills the
 * shared static list.
 */
public class Telmebex_TextDimensions {
    /**
     * Stays null until the first Telmebex_TextDimensions is created, so any read before that fails
     * on the null reference. Index i is the (i+1)th add call below.
     */
    public static ArrayList<Telmebex_TextModel> models;

    /**
     * Replaces the static list instead of appending to it, so each new instance leaves exactly
     * fifty entries rather than growing the list. Code that kept a reference to the old list still
     * sees the earlier object.
     */
    public Telmebex_TextDimensions() {
        // Gives a fresh empty list on each call, which keeps the count at fifty no matter how many
        // times this runs.
        models = new ArrayList<>();

        // Index 0. Embedded "\n" characters split a text into lines, so "His\n Name \nHere" holds
        // three lines: "His", " Name ", "Here". The leading and trailing spaces around each break
        // stay in the string.
        models.add(new Telmebex_TextModel(2, "His\n Name \nHere ", 23, "#ff0000", 200, 510, "fonts/01_Yesteryear-Regular_1.ttf", "Her\n Name \nHere", 23, "#ff0000", 470, 510, "fonts/01_Yesteryear-Regular_1.ttf"));
        // Index 1. The second group's text is empty while its int and position values are still
        // given, so that group carries layout data with no default wording.
        models.add(new Telmebex_TextModel(2, "Your Name \n Here", 32, "#ffffff", 300, 625, "fonts/02_RayMorganStyle.ttf", "", 20, "#ffffff", 341, 776, "fonts/02_RayMorganStyle.ttf"));
        models.add(new Telmebex_TextModel(2, "Your \n Name \nHere", 23, "#c2185b", 340, 650, "fonts/03_Bleeding_Cowboys_1.ttf", "", 19, "#c2185b", 311, 464, "fonts/03_Bleeding_Cowboys_1.ttf"));
        models.add(new Telmebex_TextModel(2, "Your\n Name\nHere", 35, "#252827", 270, 650, "fonts/04_bloodlustacad.ttf", "", 21, "#252827", 270, 850, "fonts/04_bloodlustacad.ttf"));
        // Index 4 is a two-name preset: both groups carry placeholder text, and their third
        // values, 900 and 1050, are 150 apart while their second values are the same.
        models.add(new Telmebex_TextModel(2, "His Name ", 27, "#000000", 250, 900, "fonts/05_Bolina.otf", "Her Name ", 27, "#000000", 250, 1050, "fonts/05_Bolina.otf"));
        models.add(new Telmebex_TextModel(2, "Your Name\n Here", 25, "#ffffff", 110, 600, "fonts/06_Braxton Free_2.otf", "", 30, "#ffffff", 275, 875, "fonts/06_Braxton Free_2.otf"));
        models.add(new Telmebex_TextModel(2, "His Name", 42, "#ffffff", 150, 700, "fonts/07_Hickory Jack.ttf", "Her Name", 42, "#ffffff", 150, 1000, "fonts/07_Hickory Jack.ttf"));
        models.add(new Telmebex_TextModel(2, "His Name", 25, "#000000", 150, 770, "fonts/08_flxgirl.ttf", "Her Name", 25, "#000000", 450, 770, "fonts/08_flxgirl.ttf"));
        models.add(new Telmebex_TextModel(2, "Your Name \n Here", 30, "#005b7f", 250, 780, "fonts/09_font373_1.ttf", "", 25, "#005b7f", 284, 521, "fonts/09_font373_1.ttf"));
        models.add(new Telmebex_TextModel(2, "Your Name \nHere", 25, "#3e2723", 250, 900, "fonts/10_FONTL__.TTF", "", 40, "#3e2723", 130, 800, "fonts/10_FONTL__.TTF"));
        models.add(new Telmebex_TextModel(2, "Your Name \n Here", 35, "#32004b", 250, 650, "fonts/11_HeartExplosion.otf", "", 20, "#32004b", 295, 569, "fonts/11_HeartExplosion.otf"));
        // Index 11 puts "Her Name" in the first group and "His Name" in the second, so the order
        // of the two names is not the same in every entry.
        models.add(new Telmebex_TextModel(2, "Her Name", 20, "#000000", 60, 700, "fonts/12_KaushanScript-Regular_1.ttf", "His Name", 20, "#000000", 470, 750, "fonts/12_KaushanScript-Regular_1.ttf"));
        // Index 12 uses "\n \n", which makes the middle line of each text a single space, giving
        // three lines with a near-blank one between them.
        models.add(new Telmebex_TextModel(2, "His\n \nName", 15, "#391d02", 200, 100, "fonts/13_Montserrat-Regular_1.ttf", "Her\n \nName", 15, "#391d02", 430, 100, "fonts/13_Montserrat-Regular_1.ttf"));
        models.add(new Telmebex_TextModel(2, "Your Name \nHere", 28, "#ffffff", 280, 650, "fonts/14_font139_1.ttf", "", 27, "#ffffff", 217, 933, "fonts/14_font139_1.ttf"));
        models.add(new Telmebex_TextModel(2, "His Name", 20, "#ffffff", 120, 830, "fonts/15_Friendsdavinci demo_1.ttf", "Her Name", 20, "#ffffff", 120, 1030, "fonts/15_Friendsdavinci demo_1.ttf"));
        models.add(new Telmebex_TextModel(2, "His\n Name", 30, "#ffffff", 200, 850, "fonts/16_ChopinScript_0.otf", "Her \nName", 30, "#ffffff", 500, 850, "fonts/16_ChopinScript_0.otf"));
        models.add(new Telmebex_TextModel(2, "Your \n Name \n Here", 37, "#ffe57f", 300, 500, "fonts/17_HawaiiLover.ttf", "", 20, "#ffe57f", 305, 847, "fonts/17_HawaiiLover.ttf"));
        models.add(new Telmebex_TextModel(2, "Your Name \n Here", 37, "#000000", 350, 650, "fonts/18_HFF Ribbon_0.ttf", "", 37, "#000000", 120, 850, "fonts/18_HFF Ribbon_0.ttf"));
        models.add(new Telmebex_TextModel(2, "Your Name\nHere", 27, "#ffffff", 270, 350, "fonts/19_Insanibu.ttf", "", 25, "#ffffff", 205, 480, "fonts/19_Insanibu.ttf"));
        models.add(new Telmebex_TextModel(2, "His Name ", 21, "#790000", 420, 600, "fonts/20_Love_and_Passion_0.ttf", "Her Name ", 21, "#790000", 270, 850, "fonts/20_Love_and_Passion_0.ttf"));
        models.add(new Telmebex_TextModel(2, "His Name", 30, "#d19d75", 275, 250, "fonts/21_BALLW_1.TTF", "Her Name", 30, "#d19d75", 275, 875, "fonts/21_BALLW_1.TTF"));
        // Index 21 is another entry whose first group is "Her Name". Both of its int pairs differ
        // between the groups (54, 900 versus 580, 720).
        models.add(new Telmebex_TextModel(2, "Her Name", 27, "#ffffff", 54, 900, "fonts/22_Butter Kings.ttf", "His Name", 27, "#ffffff", 580, 720, "fonts/22_Butter Kings.ttf"));
        models.add(new Telmebex_TextModel(2, "Your Name \n Here", 40, "#ffffff", 300, 400, "fonts/23_Candlescript Demo Version.otf", "", 25, "#ffffff", 284, 521, "fonts/23_Candlescript Demo Version.otf"));
        models.add(new Telmebex_TextModel(2, "Your Name \n Here", 30, "#e7010a", 250, 520, "fonts/24_frankfrt_0.ttf", "", 20, "#e7010a", 295, 569, "fonts/24_frankfrt_0.ttf"));
        models.add(new Telmebex_TextModel(2, "His Name", 21, "#fff568", 320, 400, "fonts/25_heartemboss_0.TTF", "Her Name", 21, "#fff568", 360, 560, "fonts/25_heartemboss_0.TTF"));
        // Index 25 names a font file that index 35 also uses under a different numeric prefix, so
        // two list positions can point to separate copies of one typeface.
        models.add(new Telmebex_TextModel(2, "Your Name\nHere", 30, "#9a0220", 270, 730, "fonts/26_Mochary_PERSONAL_USE_ONLY.ttf", "", 25, "#9a0220", 205, 480, "fonts/26_Mochary_PERSONAL_USE_ONLY.ttf"));
        models.add(new Telmebex_TextModel(2, "Your Name\nHere", 30, "#000000", 350, 550, "fonts/27_Stainy_PersonalUseOnly.ttf", "", 30, "#000000", 316, 511, "fonts/27_Stainy_PersonalUseOnly.ttf"));
        models.add(new Telmebex_TextModel(2, "His\n Name", 35, "#000000", 200, 950, "fonts/28_Rechtman_Plain.ttf", "Her\n Name", 35, "#000000", 500, 950, "fonts/28_Rechtman_Plain.ttf"));
        models.add(new Telmebex_TextModel(2, "Your Name \nHere", 23, "#004d40", 350, 500, "fonts/29_Sofia-Regular_1.otf", "", 23, "#004d40", 425, 740, "fonts/29_Sofia-Regular_1.otf"));
        // Index 29 has the smallest pair of values in the list, 40 and 60, for the first group.
        models.add(new Telmebex_TextModel(2, "Write\n Your\n Name", 25, "#000000", 40, 60, "fonts/30_tt1018m_1.ttf", "", 30, "#000000", 221, 640, "fonts/30_tt1018m_1.ttf"));
        models.add(new Telmebex_TextModel(2, "His Name", 25, "#ffffff", 170, 250, "fonts/31_KGLoveYouThroughIt2.ttf", "Her Name", 25, "#ffffff", 500, 759, "fonts/31_KGLoveYouThroughIt2.ttf"));
        models.add(new Telmebex_TextModel(2, "Your \n Name \n Here", 30, "#ffffff", 150, 450, "fonts/32_Montez-Regular_1.ttf", "", 30, "#ffffff", 250, 392, "fonts/32_Montez-Regular_1.ttf"));
        models.add(new Telmebex_TextModel(2, "His Name", 30, "#6dcff6", 260, 350, "fonts/33_Pacifico_1.ttf", "Her Name", 30, "#6dcff6", 110, 700, "fonts/33_Pacifico_1.ttf"));
        // Index 33 has the smallest int in the list, 13, in both groups.
        models.add(new Telmebex_TextModel(2, "His Name", 13, "#32004b", 500, 300, "fonts/34_Times-New-Romance.ttf", "Her Name", 13, "#32004b", 500, 500, "fonts/34_Times-New-Romance.ttf"));
        models.add(new Telmebex_TextModel(2, "His Name", 30, "#e91e63", 500, 759, "fonts/35_PORCELAI_0.TTF", "Her Name", 30, "#e91e63", 500, 950, "fonts/35_PORCELAI_0.TTF"));
        models.add(new Telmebex_TextModel(2, "Her\n Name", 27, "#ffffff", 180, 550, "fonts/36_Mochary_PERSONAL_USE_ONLY.ttf", "His\n Name", 27, "#ffffff", 550, 600, "fonts/36_Mochary_PERSONAL_USE_ONLY.ttf"));
        models.add(new Telmebex_TextModel(2, "His Name", 22, "#790000", 330, 450, "fonts/37_PRISTINA_1.TTF", "Her Name", 22, "#790000", 330, 650, "fonts/37_PRISTINA_1.TTF"));
        models.add(new Telmebex_TextModel(2, "Your Name \n Here", 30, "#790000", 250, 550, "fonts/38_PWGhost.ttf", "", 30, "#790000", 250, 392, "fonts/38_PWGhost.ttf"));
        models.add(new Telmebex_TextModel(2, "Your Name\nHere", 22, "#ffffff", 350, 650, "fonts/39_Captain_Howdy_1.ttf", "", 20, "#ffffff", 320, 410, "fonts/39_Captain_Howdy_1.ttf"));
        models.add(new Telmebex_TextModel(2, "His \nName", 20, "#ffffff", 250, 150, "fonts/40_Choko.ttf", "Her \nName", 20, "#ffffff", 450, 150, "fonts/40_Choko.ttf"));
        models.add(new Telmebex_TextModel(2, "Your Name \n Here", 32, "#ffffff", 230, 300, "fonts/41_GreatVibes-Regular.ttf", "", 30, "#ffffff", 230, 760, "fonts/41_GreatVibes-Regular.ttf"));
        models.add(new Telmebex_TextModel(2, "Your\n Name\n Here", 30, "#941740", 450, 250, "fonts/42_Love_and_Passion_0.ttf", "", 30, "#941740", 230, 760, "fonts/42_Love_and_Passion_0.ttf"));
        models.add(new Telmebex_TextModel(2, "Her \n Name", 30, "#ffffff", 200, 900, "fonts/43_Katy_Berry___Katy_Perry_Font_by_KeepWaiting.ttf", "His \n Name", 30, "#ffffff", 410, 900, "fonts/43_Katy_Berry___Katy_Perry_Font_by_KeepWaiting.ttf"));
        models.add(new Telmebex_TextModel(2, "Your Name \n Here", 30, "#efefef", 250, 250, "fonts/44_LHANDW.TTF", "", 30, "#efefef", 230, 760, "fonts/44_LHANDW.TTF"));
        // Index 44 names the same typeface as index 6, again under a different numeric prefix.
        models.add(new Telmebex_TextModel(2, "Your Name \n Name", 33, "#f4f18c", 100, 650, "fonts/45_Hickory Jack.ttf", "", 30, "#f4f18c", 460, 640, "fonts/45_Hickory Jack.ttf"));
        models.add(new Telmebex_TextModel(2, "Youe Name Here", 40, "#000000", 220, 130, "fonts/46_Karine aime les Chocolats_2.ttf", "", 30, "#000000", 440, 450, "fonts/46_Karine aime les Chocolats_2.ttf"));
        models.add(new Telmebex_TextModel(2, "His Name", 20, "#000000", 70, 940, "fonts/47_Roboto-Regular_1.ttf", "Her Name", 20, "#000000", 100, 1070, "fonts/47_Roboto-Regular_1.ttf"));
        models.add(new Telmebex_TextModel(2, "Your \nName\nHere", 25, "#ffffff", 350, 430, "fonts/48_Sniglet-Regular_1.otf", "", 30, "#ffffff", 440, 450, "fonts/48_Sniglet-Regular_1.otf"));
        models.add(new Telmebex_TextModel(2, "His\n Name", 27, "#000000", 150, 900, "fonts/49_Hole-Hearted_0.ttf", "Her \n Name", 27, "#000000", 350, 700, "fonts/49_Hole-Hearted_0.ttf"));
        // Index 49 is the last entry, so valid positions run from 0 to 49. Adding or removing an
        // entry anywhere above shifts the index of every later preset, and any code that selects
        // presets by position would then get a different one.
        models.add(new Telmebex_TextModel(2, "His Name", 25, "#4b0049", 100, 180, "fonts/50_iskpota_2.ttf", "Her Name", 25, "#4b0049", 180, 500, "fonts/50_iskpota_2.ttf"));

    }
}
