/*
 * Turns accelerometer readings into shake notifications. Each event's x, y and z are scaled to
 * multiples of standard gravity, and when their combined magnitude passes a fixed threshold the
 * registered OnShakeListener is called. Every entry point first asks ExceptionGuard whether this
 * instance is guarded and does nothing if so. Throwables are reported to ExceptionGuard instead of
 * propagating.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class ShakeDetector implements SensorEventListener {
    private OnShakeListener listener;

    public interface OnShakeListener {
        void onShake();
    }

    ShakeDetector() {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (!ExceptionGuard.isGuarded(this)) {
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (ExceptionGuard.isGuarded(this)) {
            return;
        }
        try {
            if (this.listener != null) {
                float[] values = event.values;
                float x = values[0];
                float y = values[1];
                float z = values[2];
                double gx = x / SensorManager.STANDARD_GRAVITY;
                double gy = y / SensorManager.STANDARD_GRAVITY;
                double gz = z / SensorManager.STANDARD_GRAVITY;
                // total acceleration in g above the shake threshold
                if (Math.sqrt(gx * gx + gy * gy + gz * gz) > 2.299999952316284) {
                    this.listener.onShake();
                }
            }
        } catch (Throwable th) {
            ExceptionGuard.report(th, this);
        }
    }

    public void setListener(OnShakeListener listener) {
        if (!ExceptionGuard.isGuarded(this)) {
            try {
                // Storing null stops notifications, since onSensorChanged skips all work while the
                // listener is null.
                this.listener = listener;
            } catch (Throwable th) {
                ExceptionGuard.report(th, this);
            }
        }
    }
}
