/*
 * Immutable event holding a required payload, a priority and optional product data. Equality and
 * hashing use those three fields, and the text form always prints code and event context as null.
 */
package transport;

public final class Event extends EventBase {
    public final Object payload;
    public final Priority priority;
    public final ProductData productData;

    public Event(Object obj, Priority priority, ProductData productData) {
        if (obj == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = obj;
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventBase) {
            EventBase base = (EventBase) obj;
            Event other = (Event) base;
            // Payload and priority are compared first; either mismatch ends the comparison.
            if (!this.payload.equals(other.payload) || !this.priority.equals(other.priority)) {
                return false;
            }
            ProductData ownProductData = this.productData;
            // A null productData equals only another null productData.
            if (ownProductData == null) {
                if (other.productData != null) {
                    equal = false;
                }
                return equal;
            }
            equal = ownProductData.equals(other.productData);
            return equal;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-and-XOR hashing with the factor 1000003 over payload, priority and productData
        // (0 when null), so equal events give equal hashes.
        int hashCode = ((((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode()) * 1000003;
        ProductData ownProductData = this.productData;
        return (hashCode ^ (ownProductData == null ? 0 : ownProductData.hashCode())) * 1000003;
    }

    @Override
    public String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=null}";
    }
}
