/*
 * Logs the result of a receipt request. It prints the raw response, decrypts it with
 * PurchaseHandler's static public key, then prints the count and the identifier of each receipt.
 * It changes no game state.
 */
package net.welvato.cubeandcreature;

import android.os.Bundle;

import java.util.List;

import org.json.JSONObject;

import tv.ouya.console.api.CancelIgnoringOuyaResponseListener;
import tv.ouya.console.api.OuyaEncryptionHelper;
import tv.ouya.console.api.Receipt;

public class ReceiptFetcher extends CancelIgnoringOuyaResponseListener<String>{

	@Override
	public void onSuccess(String receiptResponse) {
		System.out.println("GOT SUCCESS MESSAGE: " +receiptResponse);
		List<Receipt> receipts = null;
        OuyaEncryptionHelper helper = new OuyaEncryptionHelper();
        try {
            JSONObject response = new JSONObject(receiptResponse);
            receipts = helper.decryptReceiptResponse(response, PurchaseHandler.mPublicKey);
        } catch (Exception e) {
            // Decryption failures are rethrown unchecked, so they don't reach onFailure.
            throw new RuntimeException(e);
        }
        System.out.println("RECEIPTS FETCHED! ("+receipts.size()+")");
        for(Receipt r : receipts) System.out.println("You have purchased: " + r.getIdentifier());
	}

	@Override
	public void onFailure(int errorCode, String errorMessage, Bundle errorBundle) {
		// Failures are logged together with their numeric error code.
		System.out.println("Error getting receipts: " + errorMessage + " (" + errorCode + ")");
	}

}
