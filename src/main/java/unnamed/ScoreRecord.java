/*
 * Holds a name and score pair, with a helper that reads a stream to its end into a byte array and
 * returns null if reading fails.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ScoreRecord {

	public String name;
	public int score;

	public ScoreRecord(String name, int score) {
		this.name = name;
		this.score = score;
	}

	public ScoreRecord() {
	}

	public static byte[] readBytes(InputStream in) {
		try {
			ByteBuilder result = new ByteBuilder();
			int data;
			while ((data = in.read()) != -1) {
				result.write((byte) data);
			}
			return result.toByteArray();
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
