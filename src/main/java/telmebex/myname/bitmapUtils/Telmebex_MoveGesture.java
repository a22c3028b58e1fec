package telmebex.myname.bitmapUtils;

import android.content.Context;
import android.graphics.PointF;

/**
 * Move gesture of a label: getFocusDelta gives how far the focus point moved since the last
 * report to the listener.
 */
public class Telmebex_MoveGesture {

    private final PointF mFocusDelta = new PointF();

    public Telmebex_MoveGesture(Context context, SimpleOnMoveGestureListener listener) {
    }

    public PointF getFocusDelta() {
        // Always the same PointF, so a caller that changes it changes what every later caller
        // reads.
        return mFocusDelta;
    }

    public static class SimpleOnMoveGestureListener {
        public boolean onMove(Telmebex_MoveGesture detector) {
            return false;
        }
    }
}
