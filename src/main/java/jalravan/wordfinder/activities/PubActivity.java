/*
 * Offers the managed unlock product for purchase. onCreate builds the PurchaseItem with its
 * product id and localized name, and oui passes it to handlePurchase. The cancel, failure and
 * billing-unavailable callbacks only log. A purchase of that exact id stores unlocked = true in
 * WordFinder_InAppBilling, which JeuActivity and ReglesActivity read, shows a toast and closes the
 * screen; any other id is only logged.
 */
package jalravan.wordfinder.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import jalravan.framework.activities.PurchaseActivity;
import jalravan.framework.inappbilling.ProductType;
import jalravan.framework.inappbilling.PurchaseItem;
import jalravan.wordfinder.R;

public class PubActivity extends PurchaseActivity{

    private Button yesButton;
    private PurchaseItem purchaseItem;

    @Override
    protected final void onPurchaseCancelled() {
        Log.d("PURCHASE", "onPurchaseCancel()");
    }

    @Override
    protected final void onPurchased(String productId) {
        Log.i("PURCHASE", "onPurchase()");
        // The id must match the one given to the PurchaseItem in onCreate; commit writes the flag
        // synchronously before the screen finishes.
        if(productId.equals("unlock_content_wordfinder_01")){
            SharedPreferences sharedPreferences = this.getSharedPreferences("WordFinder_InAppBilling", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("unlocked", true);
            editor.commit();
            Toast.makeText(this, getResources().getString(R.string.deblocage_achete), Toast.LENGTH_SHORT).show();
            finish();
        }
        else {
            Log.v("PRODUCT ID", "ID = " + productId);
        }
    }

    @Override
    protected final void onPurchaseFailed2() {
        Log.e("PURCHASE", "onPurchaseFailed()");
    }

    @Override
    protected final void onBillingUnavailable() {
        Log.e("PURCHASE", "onBillingNonSupported()");
    }

    public void non(View view) {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as requestFeature requires.
        this.getWindow().requestFeature(1);
        this.setContentView(R.layout.pubactivity);
        // Must be built before oui can be clicked, because oui hands this item unchanged to
        // handlePurchase.
        purchaseItem = new PurchaseItem("unlock_content_wordfinder_01",
                getResources().getString(R.string.produit_deblocage),
                ProductType.MANAGED);
        ((TextView) this.findViewById(R.id.texte)).setMovementMethod(new ScrollingMovementMethod());
        this.yesButton = (Button) this.findViewById(R.id.boutonoui);
    }

    public void oui(View view) {
        handlePurchase(purchaseItem);
    }

}
