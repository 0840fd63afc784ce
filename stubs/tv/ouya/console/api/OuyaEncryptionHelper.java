/*
 * Stand-in for the OUYA ODK's reply decoder. The stand-in store (OuyaFacade) holds no private key,
 * so its replies are plain JSON; this reads them and takes the public key only to keep the call.
 */
package tv.ouya.console.api;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OuyaEncryptionHelper {
    public String decryptPurchaseResponse(JSONObject response, PublicKey key) throws JSONException {
        return response.getString("uuid");
    }

    public List<Receipt> decryptReceiptResponse(JSONObject response, PublicKey key) throws JSONException {
        JSONArray list = response.getJSONArray("receipts");
        List<Receipt> receipts = new ArrayList<Receipt>();
        for (int i = 0; i < list.length(); i++) {
            receipts.add(new Receipt(list.getJSONObject(i).getString("identifier")));
        }
        return receipts;
    }
}
