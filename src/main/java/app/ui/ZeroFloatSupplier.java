/*
 * A FloatProducer that returns 0.0f on every call.
 */
package app.ui;

import app.compose.FloatProducer;

public final class ZeroFloatSupplier implements FloatProducer {
    @Override
    public final float invoke() {
        return 0.0f;
    }
}
