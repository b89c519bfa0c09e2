/*
 * Holds an array of base error messages and turns them into display text.
 */
package com.jalledor.android.core.model;

import java.util.Arrays;

public class Errors {
    private String[] base;

    public String[] getBase() {
        return base;
    }

    /**
     * Appends a newline after each base message. An empty array gives an empty string, and a null
     * array throws.
     */
    public String getFormatedMessage() {
        StringBuilder sb = new StringBuilder();
        for (String string : base) {
            sb.append(string);
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Uses only base[0]. It splits on each ") ", drops one leading space from each part, and adds
     * a bullet in front and ")" plus a newline after. For "a (x)  b (y" this gives "• a (x)\n• b
     * (y)\n". An empty or null base throws.
     */
    public String getSplittedMessage() {
        final String[] split = base[0].split("\\) ");
        String splitFormated = "";
        StringBuilder sb = new StringBuilder("");

        for (int i = 0; i < split.length; i++) {
            if (split[i].startsWith(" ")) {
                split[i] = split[i].substring(1, split[i].length());
            }
            sb.append("• ");
            sb.append(split[i]);
            sb.append(")\n");
            splitFormated = sb.toString();
        }
        return splitFormated;
    }

    public void setBase(String[] base) {
        this.base = base;
    }

    @Override
    public String toString() {
        return "Errors{" +
                "base=" + Arrays.toString(base) +
                '}';
    }
}
