/*
 * Mutable event record: eventType is fixed at construction, for example 15 for consent toggles,
 * and the other fields are set afterwards.
 */
package unnamed;

import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

public class UiEvent {
    public int consent;
    public int eventType;
    public OTUIDisplayReason reason;
    public String vendorId;
    public String label;
    public String description;

    public UiEvent(int eventType) {
        this.eventType = eventType;
    }
}
