// Stand-in for MPAndroidChart's ComponentBase: keeps whether a chart part is enabled; text styling
// is accepted and not used (nothing is drawn).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {}
    public void setTextSize(float size) {}
}
