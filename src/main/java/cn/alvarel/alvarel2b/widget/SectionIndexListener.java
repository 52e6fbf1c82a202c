package cn.alvarel.alvarel2b.widget;

/**
 * Called by SideBar with the index letter under the finger.
 */
public interface SectionIndexListener {
    /**
     * letter is always one entry of SideBar.LETTERS: "A" to "Z" or "#".
     */
    void onSectionSelected(String letter);
}
