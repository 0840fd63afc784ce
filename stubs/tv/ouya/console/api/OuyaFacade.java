/*
 * Stand-in for the OUYA ODK's store facade, a billing service that is not rebuilt here. It stands
 * for an OUYA console whose owner has bought nothing and cannot pay: products are listed from
 * catalogue.properties beside this file, the receipt list holds no receipt, and every purchase
 * request ends in the listener's onFailure. Replies arrive at once, as plain JSON.
 */
package tv.ouya.console.api;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

public class OuyaFacade {
    public static final int ERROR_PAYMENT_DECLINED = 2001;
    private static final OuyaFacade INSTANCE = new OuyaFacade();

    private final Properties catalogue = new Properties();
    private String developerId;

    public static OuyaFacade getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String developerId) {
        this.developerId = developerId;
        try (InputStream in = OuyaFacade.class.getResourceAsStream("catalogue.properties")) {
            catalogue.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("no product catalogue", e);
        }
    }

    public boolean isRunningOnOUYAHardware() {
        return developerId != null;
    }

    /** Lists the asked products that the catalogue holds, as "name,price in cents". */
    public void requestProductList(List<Purchasable> asked, OuyaResponseListener<ArrayList<Product>> listener) {
        ArrayList<Product> products = new ArrayList<Product>();
        for (Purchasable p : asked) {
            String entry = catalogue.getProperty(p.getIdentifier());
            if (entry != null) {
                int comma = entry.lastIndexOf(',');
                products.add(new Product(p.getIdentifier(), entry.substring(0, comma),
                        Integer.parseInt(entry.substring(comma + 1).trim())));
            }
        }
        listener.onSuccess(products);
    }

    public void requestPurchase(Purchasable purchasable, OuyaResponseListener<String> listener) {
        listener.onFailure(ERROR_PAYMENT_DECLINED, "Payment declined for " + purchasable.getIdentifier(), Bundle.EMPTY);
    }

    public void requestReceipts(OuyaResponseListener<String> listener) {
        try {
            listener.onSuccess(new JSONObject().put("receipts", new JSONArray()).toString());
        } catch (Exception e) {
            listener.onFailure(-1, e.toString(), Bundle.EMPTY);
        }
    }
}
