// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): pen strokes in scene units.
// The method names are the stand-in's choice (their implementer is missing from the app):
// onPenDown/onPenMove/onPenUp(int x, int y, int pressure).
package com.alvarel.blecore.listener;

public interface PenEventListener {

    void onPenDown(int x, int y, int pressure);

    void onPenMove(int x, int y, int pressure);

    void onPenUp(int x, int y, int pressure);
}
