/*
 * Handles a purchase reply on its own. It decrypts the response with the public key, then removes
 * the matching product by the returned id from the handler's outstanding-request JSON. Any match
 * marks the game purchased, and no screen changes. The constructor copies the handler's object
 * reference and the static key when it runs, so later reassignments of either in PurchaseHandler
 * are not seen here.
 */
package net.welvato.cubeandcreature;

import android.os.Bundle;

import java.security.PublicKey;

import net.welvato.pixelpaul.game.Game;

import org.json.JSONObject;

import tv.ouya.console.api.CancelIgnoringOuyaResponseListener;
import tv.ouya.console.api.OuyaEncryptionHelper;
import tv.ouya.console.api.Product;

public class PurchaseMaker extends CancelIgnoringOuyaResponseListener<String>{
	PublicKey mPublicKey;
    Product product;
    JSONObject mOutstandingPurchaseRequests;
    PurchaseHandler purchase;
    
    public PurchaseMaker(Product pr, PurchaseHandler handle){
    	product = pr;
    	// This shares the handler's current JSON object, and the synchronized block below locks on
    	// that same object.
    	mOutstandingPurchaseRequests = handle.mOutstandingPurchaseRequests;
    	purchase = handle;
    	mPublicKey = PurchaseHandler.mPublicKey;
    }
    
	@Override
	public void onFailure(int errorCode, String errorMessage, Bundle errorBundle) {
		System.out.println("Error making purchase: " + errorMessage);
	}
	
	@Override
	public void onSuccess(String result){
		 try {
	            OuyaEncryptionHelper helper = new OuyaEncryptionHelper();
	    	    JSONObject response = new JSONObject(result);
	    	    String id = helper.decryptPurchaseResponse(
	                        response, mPublicKey
	                );
	                
	    	    Product storedProduct;
	            synchronized (mOutstandingPurchaseRequests) {
	                storedProduct = (Product)mOutstandingPurchaseRequests.remove(id);
	            }
                
                // An unknown id goes to onFailure with code 3004, which only logs it.
                if (storedProduct == null) {
                    onFailure(
                    		3004,
                    		"No purchase outstanding for the given purchase request",
                            Bundle.EMPTY);
                } else {
                    System.out.println("Congrats you bought: "+storedProduct.getName());
                    // Any matched product sets gamePurchased, whatever its identifier.
                    Game.gamePurchased = true;
                }
	        } catch (Exception e) {
	            // Parse and decryption errors are only logged.
	            System.out.println("Your purchase failed:" + e);
	        }
    }

}
