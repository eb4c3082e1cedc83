// Stand-in for the outside secure mobile payment service (a billing SDK) that the order screen
// hands its orders to. No payment can happen here: it takes the order and always answers unpaid;
// only a test's own call to setPaidForTest may make it answer paid.
package securepay;

import android.util.Log;

public class SecurePayService {
	private static boolean paid = false;

	/**
	 * Takes one order and answers whether it was paid.
	 */
	public static boolean pay(String pid, String name, int quantity,
			double total, String phone) {
		Log.i("SecurePayService", "order pid=" + pid + " name=" + name
				+ " quantity=" + quantity + " total=" + total + " phone="
				+ phone);
		return paid;
	}

	/**
	 * For tests only: sets the answer of later orders.
	 */
	public static void setPaidForTest(boolean value) {
		paid = value;
	}
}
