/*
 * Handles OUYA store work for the game. It loads the app's RSA public key, fetches the product
 * list, checks past receipts, and places purchases for the full game or for one of ten donation
 * products. A purchase is sent as JSON encrypted with a fresh AES key, and that AES key is itself
 * RSA-encrypted with the public key. The reply is decrypted with the public key and matched by id
 * to the product stored in mOutstandingPurchaseRequests. Results go into static game state and
 * Board screen changes. makePublicKey has to run first, since requestPurchase and requestReceipts
 * both read mPublicKey.
 */
package net.welvato.cubeandcreature;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;

import com.badlogic.gdx.Gdx;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.save.OfflineReceipt;
import net.welvato.pixelpaul.menu.Loading;
import net.welvato.pixelpaul.menu.MainMenu;
import net.welvato.pixelpaul.menu.ThankYou;

import org.json.JSONObject;

import tv.ouya.console.api.CancelIgnoringOuyaResponseListener;
import tv.ouya.console.api.OuyaEncryptionHelper;
import tv.ouya.console.api.OuyaFacade;
import tv.ouya.console.api.OuyaResponseListener;
import tv.ouya.console.api.Product;
import tv.ouya.console.api.Purchasable;
import tv.ouya.console.api.Receipt;

public class PurchaseHandler{
	public static final List<Purchasable> PRODUCT_ID_LIST = Arrays.asList(
    		new Purchasable("cubeandcreature"));
	
	/**
	 * ProductFetcher fills this on success. It stays null off OUYA hardware or if the request
	 * fails.
	 */
	public static List<Product> PRODUCT_LIST = null;

    /**
     * The key is static so PurchaseMaker and ReceiptFetcher read the same key. It stays null until
     * makePublicKey succeeds.
     */
    public static PublicKey mPublicKey;
    public static String uniqueId;
	
	/**
	 * Each donation tier is a one-item product request, chosen by number in requestDonation.
	 */
	public static final List<Purchasable> DONATE1 = Arrays.asList(
			new Purchasable("donate1"));
	public static final List<Purchasable> DONATE2 = Arrays.asList(
			new Purchasable("donate2"));
	public static final List<Purchasable> DONATE3 = Arrays.asList(
			new Purchasable("donate3"));
	public static final List<Purchasable> DONATE4 = Arrays.asList(
			new Purchasable("donate4"));
	public static final List<Purchasable> DONATE5 = Arrays.asList(
			new Purchasable("donate5"));
	public static final List<Purchasable> DONATE6 = Arrays.asList(
			new Purchasable("donate6"));
	public static final List<Purchasable> DONATE7 = Arrays.asList(
			new Purchasable("donate7"));
	public static final List<Purchasable> DONATE8 = Arrays.asList(
			new Purchasable("donate8"));
	public static final List<Purchasable> DONATE9 = Arrays.asList(
			new Purchasable("donate9"));
	public static final List<Purchasable> DONATE10 = Arrays.asList(
			new Purchasable("donate10"));
	
	byte[] key;
	String devID = "00000000-0000-0000-0000-000000000000";
	OuyaFacade ouya;
	Activity main;
	
	public PurchaseHandler(Activity main){
		this.main = main;
		ouya = OuyaFacade.getInstance();
        ouya.init(main.getApplicationContext(), devID);
        
	}
    
    /**
     * The purchase request and its response listener share this object. Adding and removing
     * products is synchronized on the object currently held in the field.
     */
    JSONObject mOutstandingPurchaseRequests = new JSONObject();
	
    public void makePublicKey(){
    	// Reads the DER-encoded X.509 key from the game assets. If key generation fails, only a
    	// stack trace is printed, mPublicKey keeps its previous value, and the raw bytes are still
    	// stored in key.
    	byte[] publicKeyBytes = Gdx.files.internal("appkey.der").readBytes();
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyBytes);
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");  
            mPublicKey = keyFactory.generatePublic(publicKeySpec);
            System.out.println("MADE PURCHASE ENCRYPTION KEY!");
        } catch (Exception e) {
            System.out.println("Unable to create encryption key: ");
            e.printStackTrace();
        }
        
        key = publicKeyBytes;
    }
    
    public void requestProducts(){       
        // Off OUYA hardware nothing is requested, so PRODUCT_LIST stays null.
        if(ouya.isRunningOnOUYAHardware()){
        	System.out.println("SENDING PRODUCT REQUEST!");
            ouya.requestProductList(PRODUCT_ID_LIST, new ProductFetcher());
        }
    }
    
    public void requestPurchase(Product product) throws Exception{
        // One SHA1PRNG instance supplies the request id, the AES key and the IV.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        // The id is a random long written in hex, for example 255 becomes "ff". Negative values
        // give 16 hex digits.
        String uniqueId = Long.toHexString(sr.nextLong());
        JSONObject purchaseRequest = new JSONObject();
        purchaseRequest.put("uuid", uniqueId);
        purchaseRequest.put("identifier", product.getIdentifier());
        purchaseRequest.put("testing", "true");
        String purchaseRequestJson = purchaseRequest.toString();
        // From here on, the field refers to this request's JSON, and the product is stored in it
        // under the same uuid below.
        mOutstandingPurchaseRequests = purchaseRequest;

        // Create an AES session key
        byte[] keyBytes = new byte[16];
        // These 16 random bytes form an AES-128 key used only for this request.
        sr.nextBytes(keyBytes);
        SecretKey key = new SecretKeySpec(keyBytes, "AES");

        // Create an initialization vector for encrypting
        byte[] ivBytes = new byte[16];
        sr.nextBytes(ivBytes);
        IvParameterSpec iv = new IvParameterSpec(ivBytes);

        // The payload is encrypted with AES/CBC/PKCS5Padding from the BC provider. The IV travels
        // alongside it unencrypted.
        Cipher cipher = Cipher.getInstance(
                "AES/CBC/PKCS5Padding", "BC"
        );
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] payload = cipher.doFinal(purchaseRequestJson.getBytes("UTF-8"));

        // The AES key is wrapped with the RSA public key, so it can be recovered only with the
        // matching private key.
        cipher = Cipher
                .getInstance("RSA/ECB/PKCS1Padding", "BC");
        cipher.init(Cipher.ENCRYPT_MODE, mPublicKey);
        byte[] encryptedKey = cipher.doFinal(keyBytes);

        // The encrypted key, the IV and the payload travel as single-line Base64 strings.
        Purchasable purchasable = new Purchasable(
                product.getIdentifier(),
                Base64.encodeToString(encryptedKey, Base64.NO_WRAP),
                Base64.encodeToString(ivBytes, Base64.NO_WRAP),
                Base64.encodeToString(payload, Base64.NO_WRAP));
        // The product is recorded under the uuid before the request is sent, so the response
        // listener can look it up when the reply arrives.
        synchronized (mOutstandingPurchaseRequests) {
            mOutstandingPurchaseRequests.put(uniqueId, product);
        }
        
        OuyaResponseListener<String> purchaseListener = new OuyaResponseListener<String>() {
				@Override
				public void onFailure(int errorCode, String errorMessage, Bundle errorBundle) {
					Board.switchScreen(new net.welvato.pixelpaul.menu.Error());
					
				}
				@Override
				public void onSuccess(String result) {
		            try {
		                OuyaEncryptionHelper helper = new OuyaEncryptionHelper();
		        	    JSONObject response = new JSONObject(result);
		        	    // Decryption yields the request id, which is the lookup key into the
		        	    // outstanding requests.
		        	    String id = helper.decryptPurchaseResponse(
		                        response, mPublicKey
		                );
		                
		        	    Product storedProduct;
		                synchronized (mOutstandingPurchaseRequests) {
		                    storedProduct = (Product)mOutstandingPurchaseRequests.remove(id);
		                }
	                    
	                    // An id with no stored product goes to onFailure with code 3004, which
	                    // shows the error screen.
	                    if (storedProduct == null) {
	                        onFailure(
	                        		3004,
	                        		"No purchase outstanding for the given purchase request",
	                                Bundle.EMPTY);
	                    } else {
	                        System.out.println("Congrats you bought: "+storedProduct.getName());
	                        // Only the full-game product sets gamePurchased. Every matched product
	                        // ends on the thank-you screen.
	                        if(storedProduct.getIdentifier().equals("cubeandcreature")){
	                            Game.gamePurchased = true;
	                            int lvls = 0;
	                            // Counts completed levels across chapters 1 to 3 to report with
	                            // the purchase. Any exception is swallowed, and the count reached
	                            // so far is sent.
	                            try{
	                	    		for(int i = 0; i < Game.progress.chapter1.LEVELS; i++){
	                	    			if(Game.progress.chapter1.completed[i]) lvls++;
	                	    		}
	                	    		for(int i = 0; i < Game.progress.chapter2.LEVELS; i++){
	                	    			if(Game.progress.chapter2.completed[i]) lvls++;
	                	    		}
	                	    		for(int i = 0; i < Game.progress.chapter3.LEVELS; i++){
	                	    			if(Game.progress.chapter3.completed[i]) lvls++;
	                	    		}
	                	    	}catch(Exception e){}
	                            Board.platform.gamePurchased(lvls);	                        }
	                        Board.switchScreen(new ThankYou());
	                    }
		            } catch (Exception e) {
		                // Any parse, decryption or lookup error returns to the main menu rather
		                // than the error screen.
		                System.out.println("Your purchase failed:" + e);
		                Board.switchScreen(new MainMenu());
		            }
				}
				
				@Override
				public void onCancel(){
					// Cancelling also returns to the main menu.
					Board.switchScreen(new MainMenu());
				}
 				
			};
        //Send purchase request
        ouya.requestPurchase(purchasable, purchaseListener);
    }
    
    public void requestPurchaseByString(String productString){
    	// A string such as "donate3" takes the donation path. Any other string buys the first
    	// product in PRODUCT_LIST.
    	if(productString.startsWith("donate")){
    		Board.switchScreen(new Loading());
    		requestDonation(productString);
    	}else{
    		// If PRODUCT_LIST is null or empty, get(0) throws, and the error screen replaces
    		// Loading. Exceptions from requestPurchase land here too.
    		try{
    			System.out.println("MAKING PURCHASE...");
    			Product product = PRODUCT_LIST.get(0);
    			Board.switchScreen(new Loading());
    			requestPurchase(PRODUCT_LIST.get(0));
    		}catch(Exception e){
    			System.out.println("FAILED TO MAKE PURCHASE:");
    			e.printStackTrace();
    			Board.switchScreen(new net.welvato.pixelpaul.menu.Error());
    		}
    	}
    }
    
    public void requestDonation(String productString){
    	// The digits after "donate" choose the tier, so "donate7" gives 7. A non-numeric suffix
    	// throws NumberFormatException to the caller.
    	int amount = Integer.parseInt(productString.substring("donate".length()));
    	
    	List<Purchasable> pID;
    	switch(amount){
	    	case 1: pID = DONATE1; break;
	    	case 2: pID = DONATE2; break;
	    	case 3: pID = DONATE3; break;
	    	case 4: pID = DONATE4; break;
	    	case 5: pID = DONATE5; break;
	    	case 6: pID = DONATE6; break;
	    	case 7: pID = DONATE7; break;
	    	case 8: pID = DONATE8; break;
	    	case 9: pID = DONATE9; break;
	    	case 10: pID = DONATE10; break;
	    	// Numbers outside 1 to 10 fall back to the first tier, so "donate12" requests donate1.
	    	default: pID = DONATE1;
    	}
    	
    	// requestPurchase needs a Product, so the product is fetched first. The donation fetcher
    	// then passes it to donate.
    	ouya.requestProductList(pID,new ProductFetcher(true, this));
    }
    
    public void donate(Product p){
        try{
			// Exceptions from building the request are dropped without a screen change.
			requestPurchase(p);
		}catch(Exception e){}    	
    }
    
    public void requestReceipts(){
    	// Receipts are checked only on OUYA hardware.
    	if (ouya.isRunningOnOUYAHardware()) {
            System.out.println("FETCHING RECEIPTS...");
            
            CancelIgnoringOuyaResponseListener<String> receiptListListener =
                    new CancelIgnoringOuyaResponseListener<String>()
            {

                @Override
                public void onSuccess(String receiptResponse) {
                    List<Receipt> receipts = null;
                    OuyaEncryptionHelper helper = new OuyaEncryptionHelper();
                    try {
                        JSONObject response = new JSONObject(receiptResponse);
                        // A decryption failure is rethrown unchecked, so it leaves the listener
                        // instead of reaching onFailure.
                        receipts = helper.decryptReceiptResponse(response, mPublicKey);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    System.out.println("GOT RECEIPTS:");
                    
                    boolean hasPurchasedGame = false;
                    
                    for(Receipt r : receipts){
                    	System.out.println("You have purchased: " + r.getIdentifier());
                    	if(r.getIdentifier().equals("cubeandcreature")) hasPurchasedGame = true;
                    }
                    
                    // Either outcome is saved to progress. A server "no" also sets
                    // gotNoFromOnlineServer.
                    if(hasPurchasedGame){
                    	Game.gamePurchased = true;
                    	Game.progress.save();
                    }else{
                    	Game.gamePurchased = false;
                    	Game.progress.save();
                    	Board.gotNoFromOnlineServer = true;
                    }
                }

                @Override
                public void onFailure(
                        int errorCode, String errorMessage, Bundle errorBundle) {
                	System.out.println("COULDNT GET RECEIPTS: " + errorMessage);
                	// When the receipt request fails, the check is handed to OfflineReceipt.
                	OfflineReceipt.checkPurchase();
                	
                }
            };
            ouya.requestReceipts(receiptListListener);
        }
    }
}
