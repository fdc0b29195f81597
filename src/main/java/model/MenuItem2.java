/*
 * A plain holder pairing an option's name with its icon drawable.
 */
package model;

import android.graphics.drawable.Drawable;

/**
 * One create option: its name, which also picks the editor, and its icon.
 */
public class MenuItem2 {

    public String name;
    public Drawable icon;

    public MenuItem2(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }
}
