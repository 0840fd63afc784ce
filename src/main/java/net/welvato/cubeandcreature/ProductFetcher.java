/*
 * Receives the OUYA product list reply. It logs each product and stores the price in cents of
 * "cubeandcreature" in Game.PRICE. It then either keeps the list in PurchaseHandler.PRODUCT_LIST
 * for later full-game purchases or, when built for a donation, starts buying the first product
 * through the handler.
 */
package net.welvato.cubeandcreature;

import android.os.Bundle;

import java.util.ArrayList;

import net.welvato.pixelpaul.game.Game;

import tv.ouya.console.api.CancelIgnoringOuyaResponseListener;
import tv.ouya.console.api.Product;

public class ProductFetcher extends CancelIgnoringOuyaResponseListener<ArrayList<Product>>{
	boolean donate = false;
	PurchaseHandler handle;
	
	public ProductFetcher(){
		
	}
	
	public ProductFetcher(boolean donation, PurchaseHandler handler){
		donate = donation;
		handle = handler;
	}
	
	@Override
	public void onFailure(int errorCode, String errorMessage, Bundle errorBundle) {
		System.out.println("Error fetching products: " + errorMessage);
	}

	@Override
	public void onSuccess(ArrayList<Product> products) {
		System.out.println("PRODUCTS FETCHED (" + products.size() + ").");
		
		for(Product p : products){
			System.out.println("Product \"" + p.getName() + "\" costs " + p.getPriceInCents());
			if(p.getIdentifier().equals("cubeandcreature")) Game.PRICE = p.getPriceInCents();
		}
		
		// The no-argument constructor leaves donate false and handle null, so only the
		// two-argument form reaches the donate branch. An empty list there makes get(0) throw.
		if(!donate) PurchaseHandler.PRODUCT_LIST = products;
		else handle.donate(products.get(0));	
	}

}
