// Stand-in for MPAndroidChart 2.0.x (not served by any registry): the chart legend (drawn by the chart).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
