package unnamed;

import java.io.Serializable;
import java.util.Locale;

/** An amount of money as the shop shows it. */
public final class Price implements Serializable {
    public final double value;

    public Price(double value) {
        this.value = value;
    }

    /** The amount with its currency sign and two decimals, e.g. "¥96.00". */
    public String toDisplayString() {
        return String.format(Locale.US, "\u00a5%.2f", value);
    }
}
