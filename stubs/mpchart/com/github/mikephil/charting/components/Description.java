// Stand-in for MPAndroidChart's Description (3.0.x API): the chart's caption, which the app only
// switches off.
package com.github.mikephil.charting.components;

/**
 * No text or position, unlike the library's Description.
 */
public class Description extends ComponentBase {
}
