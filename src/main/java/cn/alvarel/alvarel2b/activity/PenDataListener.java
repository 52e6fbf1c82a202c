package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.utils.TimeUtils;

import com.alvarel.blecore.listener.PenEventListener;
import com.alvarel.blecore.symbol.SceneType;

/**
 * Pen strokes (in A4 scene units): each is drawn on the canvas and, while the recording runs,
 * stored as one command of timed points.
 */
class PenDataListener implements PenEventListener {
   final BLECoreVideoRecordActivity activity;
   private float lastX;
   private float lastY;

   PenDataListener(BLECoreVideoRecordActivity activity) {
      this.activity = activity;
   }

   private void moveTo(int x, int y, boolean draw) {
      float scale = (float) activity.canvasView.getWidth() / SceneType.A4.getWidth();
      float viewX = x * scale;
      float viewY = y * scale;
      if (draw) {
         activity.canvasView.drawLine(lastX, lastY, viewX, viewY);
      }
      activity.cursorView.setTranslationX(viewX);
      activity.cursorView.setTranslationY(viewY);
      lastX = viewX;
      lastY = viewY;
   }

   @Override
   public void onPenDown(int x, int y, int pressure) {
      activity.penDown = true;
      moveTo(x, y, false);
      if (activity.running) {
         long now = TimeUtils.currentTimeMillis();
         activity.startCommand(now);
         activity.addPencilPoint(now, x, y);
      }
   }

   @Override
   public void onPenMove(int x, int y, int pressure) {
      if (activity.penDown) {
         moveTo(x, y, true);
         if (activity.currentCommand != null) {
            activity.addPencilPoint(TimeUtils.currentTimeMillis(), x, y);
         }
      }
   }

   @Override
   public void onPenUp(int x, int y, int pressure) {
      if (activity.penDown) {
         moveTo(x, y, true);
         activity.penDown = false;
         if (activity.currentCommand != null) {
            long now = TimeUtils.currentTimeMillis();
            activity.addPencilPoint(now, x, y);
            activity.endCommand(now);
         }
      }
   }
}
