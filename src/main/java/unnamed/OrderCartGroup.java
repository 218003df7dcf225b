package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of the order cart: a shop group (name null: title, quantity, subtotal, spec, remark,
 * discount, its freight and promotions) or one of its goods (name, total, a note to the seller).
 */
public final class OrderCartGroup implements Serializable {
    public String name;
    public String title;
    public int quantity;
    public String subtotal;
    public TextValue spec;
    public double total;
    public boolean expanded;
    public int groupIndex;
    public String remark;
    public int remarkFlag;
    public String discount;
    public int discountFlag;
    /** Shop group: its freight (id, label, fee text) and its promotions. */
    public int freightId;
    public String freightCode;
    public String freightName;
    public ArrayList<CartItem> options = new ArrayList<CartItem>();
    /** Goods row: its cart line and the note typed for it. */
    public int lineId;
    public transient ResultInfo comment;
}
