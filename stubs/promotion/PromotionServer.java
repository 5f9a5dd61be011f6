/* Stand-in for the promotion server that tells the game which promotion to show (no such server is reachable here):
 * it reads the records from the local file named by the system property "promotion.records"; none by default. */
package promotion;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PromotionServer {
	public static final int FIELD_COUNT = 17;

	/** One record a line, its 17 fields separated by tabs; lines of another length are skipped. */
	public static List<String[]> getPromotions() {
		final List<String[]> records = new ArrayList<String[]>();
		final String path = System.getProperty("promotion.records");
		if (path == null) {
			return records;
		}
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				final String[] fields = line.split("\t", -1);
				if (fields.length == FIELD_COUNT) {
					records.add(fields);
				}
			}
		} catch (final IOException e) {
			Log.e("PromotionServer", e.toString());
		}
		return records;
	}
}
