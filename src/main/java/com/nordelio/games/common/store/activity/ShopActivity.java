package com.nordelio.games.common.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import billing.BillingService;

import com.nordelio.games.framework.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The store: shows the gold balance and the items that can be bought with gold. Gold and owned
 * items are kept in the shared preferences "EasterChicken_Store".
 */
public class ShopActivity extends Activity
{
	private static final String TAG = "ShopActivity";

	/**
	 * Renaming this file or its keys loses the gold and items already stored.
	 */
	public static final String PREFS_NAME = "EasterChicken_Store";
	public static final String KEY_GOLD = "gold";
	/** Owned count of an item is kept under this prefix plus the product id, e.g. "item_0001". */
	public static final String KEY_ITEM_PREFIX = "item_";
	/** Product table shipped in the assets, one product a line: "id;price". */
	public static final String PRODUCTS_ASSET = "store/products.txt";

	/** Real-money product asked for by the "get more gold" button, and the gold it gives. */
	public static final String GOLD_PACK_ID = "gold_1000";
	public static final int GOLD_PACK_AMOUNT = 1000;

	/** Known product ids with their name and comment strings, in the same order. */
	private static final String[] PRODUCT_IDS = { "0001", "0002", "0003", "0004" };
	/**
	 * This is index-aligned with PRODUCT_IDS and PRODUCT_COMMENTS, so a new product goes into all
	 * three arrays.
	 */
	private static final int[] PRODUCT_NAMES = { R.string.product0001_name, R.string.product0002_name,
			R.string.product0003_name, R.string.product0004_name };
	private static final int[] PRODUCT_COMMENTS = { R.string.product0001_comment, R.string.product0002_comment,
			R.string.product0003_comment, R.string.product0004_comment };

	private SharedPreferences mPrefs;
	private TextView mGoldView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_list);

		mPrefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		mGoldView = (TextView) findViewById(R.id.shop_gold_point);
		// The balance shows 0 until gold is first stored.
		showGold();

		Button getMore = (Button) findViewById(R.id.shop_button_getmore);
		getMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				buyGold();
			}
		});

		ListView list = (ListView) findViewById(android.R.id.list);
		// The table is read again on the UI thread each time the activity is created.
		list.setAdapter(new ProductAdapter(this, loadProducts()));
	}

	private int getGold()
	{
		return mPrefs.getInt(KEY_GOLD, 0);
	}

	private void showGold()
	{
		mGoldView.setText(String.valueOf(getGold()));
	}

	/**
	 * Reads the product table: one product a line, "id;price".
	 */
	private ArrayList<Product> loadProducts()
	{
		ArrayList<Product> products = new ArrayList<Product>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(PRODUCTS_ASSET), "UTF-8")))
		{
			String line;
			while ((line = reader.readLine()) != null) {
				String[] fields = line.split(";");
				// Each line's id must be one of PRODUCT_IDS, followed by ';' and a whole-number
				// price.
				int index = indexOfProduct(fields[0]);
				// Id, name and comment come from the tables by index. Only the price comes from
				// the file.
				products.add(new Product(PRODUCT_IDS[index], Integer.parseInt(fields[1]), PRODUCT_NAMES[index], PRODUCT_COMMENTS[index]));
			}
		}
		catch (IOException ex)
		{
			// A read error keeps the products read before it, possibly none.
			Log.e(TAG, "Cannot read " + PRODUCTS_ASSET, ex);
		}
		return products;
	}

	private static int indexOfProduct(String id)
	{
		for (int i = 0; i < PRODUCT_IDS.length; i++) {
			if (PRODUCT_IDS[i].equals(id)) {
				return i;
			}
		}
		// -1 means the id is not in PRODUCT_IDS.
		return -1;
	}

	/**
	 * Buys one of the product with gold; with too little gold nothing changes.
	 */
	private void buy(Product product)
	{
		int gold = getGold();
		// Exactly enough gold is enough: a price of 50 with 50 gold buys the item and leaves 0.
		if (gold < product.price) {
			Toast.makeText(this, R.string.store_tip_gold_notenough_error, Toast.LENGTH_SHORT).show();
			return;
		}
		String itemKey = KEY_ITEM_PREFIX + product.id;
		// Gold and item count go through one editor, so a single commit stores both.
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putInt(KEY_GOLD, gold - product.price);
		editor.putInt(itemKey, mPrefs.getInt(itemKey, 0) + 1);
		// commit writes synchronously, so the balance shown next is the stored one.
		editor.commit();
		showGold();
		Toast.makeText(this, R.string.store_tip_purchase_successful, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Buys gold with real money through the billing service; gold is added only when it answers
	 * paid.
	 */
	private void buyGold()
	{
		// On false, nothing changes and only the network toast shows.
		if (!BillingService.purchase(this, GOLD_PACK_ID)) {
			Toast.makeText(this, R.string.store_tip_network_inavailable, Toast.LENGTH_SHORT).show();
			return;
		}
		SharedPreferences.Editor editor = mPrefs.edit();
		// The balance is read afresh: for example, 250 + 1000 = 1250.
		editor.putInt(KEY_GOLD, getGold() + GOLD_PACK_AMOUNT);
		editor.commit();
		showGold();
		Toast.makeText(this, R.string.store_tip_purchase_successful, Toast.LENGTH_SHORT).show();
	}

	/** One line of the product table. */
	private static class Product
	{
		final String id;
		final int price;
		final int nameRes;
		final int commentRes;

		Product(String id, int price, int nameRes, int commentRes)
		{
			this.id = id;
			this.price = price;
			this.nameRes = nameRes;
			this.commentRes = commentRes;
		}
	}

	/** Shows each product in a row inflated from R.layout.my_item. */
	private class ProductAdapter extends ArrayAdapter<Product>
	{
		ProductAdapter(Context context, ArrayList<Product> products)
		{
			super(context, R.layout.my_item, products);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View row = convertView;
			// Rows are reused through convertView, and only a missing row is inflated.
			if (row == null) {
				row = getLayoutInflater().inflate(R.layout.my_item, parent, false);
			}
			final Product product = getItem(position);
			((TextView) row.findViewById(R.id.purchase_txt_name)).setText(product.nameRes);
			((TextView) row.findViewById(R.id.product_comment)).setText(product.commentRes);
			((TextView) row.findViewById(R.id.shop_label_price)).setText(getString(R.string.store_product_price_gold, product.price));
			// The listener is set on every bind so that a reused row buys the product it now
			// shows.
			row.findViewById(R.id.purchase_button_getitem_gold).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					buy(product);
				}
			});
			return row;
		}
	}
}
