/*
 * Stand-in for the OUYA ODK's purchase request: a product identifier and, for a purchase, the
 * encrypted key, IV and payload.
 */
package tv.ouya.console.api;

public class Purchasable {
    private final String identifier;
    private final String encryptedKey;
    private final String iv;
    private final String payload;

    public Purchasable(String identifier) {
        this(identifier, null, null, null);
    }

    public Purchasable(String identifier, String encryptedKey, String iv, String payload) {
        this.identifier = identifier;
        this.encryptedKey = encryptedKey;
        this.iv = iv;
        this.payload = payload;
    }

    public String getIdentifier() {
        return identifier;
    }
}
