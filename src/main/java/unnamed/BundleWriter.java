package unnamed;

import android.os.Bundle;

/** Writes a view's state into the activity's saved state. */
public interface BundleWriter {
    void writeTo(Bundle bundle);
}
