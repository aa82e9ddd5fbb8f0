// Stand-in for MPAndroidChart's Legend: keeps its enabled flag and the entries its chart computes
// from the data; form, alignment and spacing are accepted and not used (nothing is drawn).
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend extends ComponentBase {
    public enum LegendForm { SQUARE, CIRCLE }
    public enum LegendVerticalAlignment { CENTER, BOTTOM }
    public enum LegendHorizontalAlignment { CENTER, RIGHT }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendEntry[] entries = new LegendEntry[0];

    public LegendEntry[] getEntries() {
        return entries;
    }

    public void setEntries(List<LegendEntry> entries) {
        this.entries = entries.toArray(new LegendEntry[0]);
    }

    public void setForm(LegendForm form) {}
    public void setVerticalAlignment(LegendVerticalAlignment alignment) {}
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {}
    public void setOrientation(LegendOrientation orientation) {}
    public void setWordWrapEnabled(boolean enabled) {}
    public void setDrawInside(boolean enabled) {}
    public void setXEntrySpace(float space) {}
    public void setYEntrySpace(float space) {}
    public void setFormToTextSpace(float space) {}
}
