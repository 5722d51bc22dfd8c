/* Stand-in for Meal Mastery's journal side panel: its header shows the method of the open menu. */
package com.xirc.mealmastery.client.journal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class StatsSidePanel {
    /** The method of the menu the client has open, if any. */
    public static class_2960 currentMethod;

    private StatsSidePanel() {}

    /** Draws the header and returns its lines. */
    public static List<class_2561> render() {
        List<class_2561> lines = new ArrayList<>();
        renderHeader(lines);
        return lines;
    }

    private static void renderHeader(List<class_2561> lines) {
        lines.add(class_2561.method_43471("mealmastery.journal.title"));
        if (currentMethod != null) lines.add(JournalText.method(currentMethod));
    }
}
